/*
 * Defines the cantina bunk block: a half-height, horizontally facing block that owns a
 * RentalBunkBlockEntity. On a server-side right-click it passes the player, position and entity to
 * Rooms.rent, which does all the checking, charging and bookkeeping.
 */
package com.talvotix.inn;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * The cantina bunk, a half-height block. Right-clicking it (details in
 * {@link Rooms#rent}) rents it for a day and sets the renter's respawn point
 * on top of it.
 */
public class RentalBunkBlock extends BaseEntityBlock {
    /**
     * Codec that rebuilds the block from its properties alone; codec() returns it.
     */
    public static final MapCodec<RentalBunkBlock> CODEC = simpleCodec(RentalBunkBlock::new);

    /**
     * Full 16x16 footprint but only 8 of 16 pixels high. getShape returns it for every state, so
     * the outline and the default collision both follow it and a player stands on the bunk half a
     * block up.
     */
    private static final VoxelShape SHAPE = Block.box(0, 0, 0, 16, 8, 16);

    public RentalBunkBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Defaults to north so a state made without a placement context still has a facing.
        registerDefaultState(stateDefinition.any().setValue(HorizontalDirectionalBlock.FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(HorizontalDirectionalBlock.FACING);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // Faces opposite the placer's horizontal look direction, so the bunk's front turns toward
        // the player who set it down.
        return defaultBlockState().setValue(HorizontalDirectionalBlock.FACING, ctx.getHorizontalDirection().getOpposite());
    }

    @Override
    protected VoxelShape getShape(
        BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx
    ) {
        return SHAPE;
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // Draws the block model; the entity-block default render shape is invisible.
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new RentalBunkBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(
        BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit
    ) {
        // Renting runs only on the server and only when the bunk's block entity is present. On the
        // client this test fails and nothing is charged or changed.
        if (player instanceof ServerPlayer serverPlayer
            && level.getBlockEntity(pos) instanceof RentalBunkBlockEntity bunk) {
            Rooms.rent(serverPlayer, pos, bunk);
        }
        // Reports success on both sides whether or not the rent went through, so the click always
        // counts as handled.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}

/*
 * Block for the brewing keg, paired with a BrewingKegBlockEntity that holds the fill and the brew.
 * Item use goes to the entity's use method on the server. Empty-hand use goes to its status
 * report, and the sneak flag decides whether the fill is tipped out. Removing the block goes to
 * dropContents. A ticker that exists only on the server drives serverTick, so the client never
 * advances brewing.
 */
package com.talvotix.drink;

import com.mojang.serialization.MapCodec;
import com.talvotix.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * The brewing keg. A used item goes to {@link BrewingKegBlockEntity#use}; an empty hand shows the
 * status, and sneaking with an empty hand tips an unfinished fill out. Brewing ticks on the server.
 */
public class BrewingKegBlock extends BaseEntityBlock {
    /**
     * Codec the block registry needs for this block type; it rebuilds the block from its
     * properties alone, since the block has no other fields.
     */
    public static final MapCodec<BrewingKegBlock> CODEC = simpleCodec(BrewingKegBlock::new);

    public BrewingKegBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // BaseEntityBlock renders nothing by default, so MODEL is needed for the keg's block model
        // to show.
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BrewingKegBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(
        Level level, BlockState state, BlockEntityType<T> type
    ) {
        // Returns no ticker on the client. On the server, createTickerHelper yields serverTick
        // only when the requested type is the registered keg type, and null otherwise.
        return level.isClientSide ? null
            : createTickerHelper(type, ModBlockEntities.BREWING_KEG.get(), BrewingKegBlockEntity::serverTick);
    }

    @Override
    protected ItemInteractionResult useItemOn(
        ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit
    ) {
        // An empty hand falls through to useWithoutItem, which shows the status.
        if (stack.isEmpty()) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        // Only the server touches the keg; the client falls through to sidedSuccess below, which
        // still counts as a handled use there.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof BrewingKegBlockEntity keg) {
            return keg.use(player, hand, stack);
        }
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected InteractionResult useWithoutItem(
        BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit
    ) {
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof BrewingKegBlockEntity keg) {
            // The sneak flag passes through so status can choose between reporting and tipping the
            // fill out.
            keg.status(player, player.isShiftKeyDown());
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    /**
     * Runs on every state change at pos; the block check limits dropping to real removal or
     * replacement by another block, so a state change of the keg itself keeps its contents.
     */
    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // An unfinished fill drops before the block entity goes.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof BrewingKegBlockEntity keg) {
            keg.dropContents();
        }
        // The super call comes after dropping because it removes the block entity that
        // dropContents reads.
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}

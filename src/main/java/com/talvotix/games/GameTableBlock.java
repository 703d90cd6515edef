package com.talvotix.games;

import com.mojang.serialization.MapCodec;
import com.talvotix.compat.StarWarsCompat;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A cantina game table. Right-clicking it sits you down to a game of Pazaak
 * or Dejarik, depending on the table's kind.
 */
public class GameTableBlock extends Block {
	private static final VoxelShape SHAPE = Block.box(0, 0, 0, 16, 13, 16);

	public final GameKind kind;

	public GameTableBlock(GameKind kind, BlockBehaviour.Properties p) {
		super(p);
		this.kind = kind;
	}

	@Override
	protected MapCodec<? extends Block> codec() {
		// The codec captures this table's kind, so decoded blocks share it.
		return simpleCodec(p -> new GameTableBlock(kind, p));
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level,
			BlockPos pos, CollisionContext ctx) {
		return SHAPE;
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
			BlockHitResult hit) {
		// Only the server side opens sessions; the client just reports success.
		if (player instanceof ServerPlayer sp) {
			// With the compat mod present the built-in engines are bypassed entirely and a fixed
			// stake of 50 is passed.
			if (StarWarsCompat.loaded()) {
				// Hand off to the compat mod's own table game when it is present.
				String game = kind == GameKind.PAZAAK ? "pazaak" : "dejarik";
				StarWarsCompat.playTable(sp, game, 50);
			} else {
				Games.open(sp, pos, kind);
			}
		}
		return InteractionResult.sidedSuccess(level.isClientSide);
	}
}

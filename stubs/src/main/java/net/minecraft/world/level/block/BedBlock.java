// Stand-in for Minecraft's BedBlock: asks CanPlayerSleepEvent, and with no problem sets the spawn at the bed.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.CanPlayerSleepEvent;

public class BedBlock extends Block {
    public BedBlock(Properties properties) { super(properties); }

    @Override
    protected MapCodec<? extends Block> codec() { return simpleCodec(BedBlock::new); }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (player instanceof ServerPlayer sp
                && NeoForge.EVENT_BUS.post(new CanPlayerSleepEvent(sp, pos, null)).getProblem() == null) {
            // Only the spawn point is set here; the player never sleeps, unlike in Minecraft.
            sp.setRespawnPosition(level.dimension(), pos, sp.getYRot(), false, true);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}

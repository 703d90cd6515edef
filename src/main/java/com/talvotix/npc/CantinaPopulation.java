/*
 * Every 100 ticks of each server player, and only when StarWarsCompat reports loaded and resolves
 * a bartender entity type, each bartender within 20 blocks horizontally and 6 vertically is
 * checked. An unmarked bartender is marked in its persistent data and gets three musicians and
 * three patrons spawned nearby through spawnNear. The mark limits this to once per bartender while
 * its persistent data keeps it.
 */
package com.talvotix.npc;

import com.talvotix.TalvoTix;
import com.talvotix.compat.StarWarsCompat;
import com.talvotix.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/** Spawns three musicians and three patrons once around each Star Wars bartender near a player. */
@EventBusSubscriber(modid = TalvoTix.MOD_ID)
public final class CantinaPopulation {
    private static final String TAG = "starwars_cantina_band";

    private CantinaPopulation() {}

    @SubscribeEvent
    public static void tick(PlayerTickEvent.Post event) {
        // The check runs on each player's own 100-tick cycle, so players near the same bartender
        // do not check at the same moment.
        if (!(event.getEntity() instanceof ServerPlayer player) || player.tickCount % 100 != 0) return;
        if (!StarWarsCompat.loaded()) return;
        EntityType<?> bartender = StarWarsCompat.swEntity("bartender");
        if (bartender == null) return;

        ServerLevel level = player.serverLevel();
        for (Entity cantina : level.getEntities((Entity) null, player.getBoundingBox().inflate(20, 6, 20),
                e -> e.getType() == bartender)) {
            var data = cantina.getPersistentData();
            if (data.getBoolean(TAG)) continue;
            // The mark is set before spawning, so a bartender whose every spot was blocked is
            // never retried.
            data.putBoolean(TAG, true);
            for (int i = 0; i < 3; i++) spawnNear(level, cantina.blockPosition(), ModEntities.MUSICIAN.get());
            for (int i = 0; i < 3; i++) spawnNear(level, cantina.blockPosition(), ModEntities.PATRON.get());
        }
    }

    /**
     * Tries up to 24 random spots within 6 blocks horizontally and 1 block vertically of center.
     * The first spot with a sturdy floor and two collision-free blocks above it gets the NPC, and
     * if every try fails nothing spawns.
     */
    private static void spawnNear(ServerLevel level, BlockPos center, EntityType<CantinaNpc> type) {
        for (int attempts = 0; attempts < 24; attempts++) {
            BlockPos pos = center.offset(level.random.nextInt(13) - 6, level.random.nextInt(3) - 1, level.random.nextInt(13) - 6);
            if (level.getBlockState(pos.below()).isFaceSturdy(level, pos.below(), Direction.UP)
                    && level.getBlockState(pos).getCollisionShape(level, pos).isEmpty()
                    && level.getBlockState(pos.above()).getCollisionShape(level, pos.above()).isEmpty()) {
                CantinaNpc npc = type.create(level);
                // If create returns null, the spawn is abandoned rather than retried at another
                // spot.
                if (npc == null) return;
                npc.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, level.random.nextFloat() * 360, 0);
                // Called before addFreshEntity so the variant, name and instrument are rolled
                // before the NPC joins the level.
                npc.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), MobSpawnType.EVENT, null);
                level.addFreshEntity(npc);
                return;
            }
        }
    }
}

package com.talvotix.npc;

import com.talvotix.registry.ModSounds;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.registries.DeferredHolder;

/** Server-side "band": a synced switcher rotates which tune is playing every 15 seconds. */
public final class BandMusic {
    private BandMusic() {}

    private static final DeferredHolder<SoundEvent, SoundEvent>[] TUNES = new DeferredHolder[]{
            ModSounds.CANTINA_TUNE_1, ModSounds.CANTINA_TUNE_2, ModSounds.CANTINA_TUNE_3};
    private static final int TUNE_LENGTH = 300; // 15 s

    /**
     * Called every server tick for each awake musician, so every step here must stay cheap or be
     * gated by time.
     */
    static void tick(CantinaNpc musician) {
        ServerLevel level = (ServerLevel) musician.level();
        long now = level.getGameTime();
        if (level.getNearestPlayer(musician, 28) == null) return; // only perform for an audience

        // One leader per band keeps the switcher consistent.
        List<CantinaNpc> members = level.getEntitiesOfClass(CantinaNpc.class, musician.getBoundingBox().inflate(8),
                b -> b.musician && !b.knockedOut());
        // Sorting by UUID gives every member the same leader without shared state; only the leader
        // starts tunes, so overlapping members don't play the same sound at once.
        members.sort(Comparator.comparing(Entity::getUUID));
        // An empty list can only mean this musician filtered itself out, so it leads alone.
        UUID leader = members.isEmpty() ? musician.getUUID() : members.get(0).getUUID();
        if (leader.equals(musician.getUUID())) {
            // A missing start tag makes a newly loaded leader play at once instead of waiting up
            // to 300 ticks.
            if (now % TUNE_LENGTH == 0 || !musician.getPersistentData().contains("cantina_tune_started")) {
                musician.getPersistentData().putLong("cantina_tune_started", now);
                // Tune follows game time, e.g. tick 900 gives 900/300 = 3, and 3 mod 3 = 0, so all
                // leaders pick the same one.
                int tune = Math.floorMod(now / TUNE_LENGTH, TUNES.length);
                level.playSound(null, musician.getX(), musician.getEyeY(), musician.getZ(),
                        TUNES[tune].get(), SoundSource.RECORDS, 1.0F, 1.0F);
            }
        }

        // Performance flair: swing the instrument every 12 ticks.
        if (now % 12 == 0) {
            musician.swing(InteractionHand.MAIN_HAND);
            level.sendParticles(ParticleTypes.NOTE, musician.getX(), musician.getY() + 2.2, musician.getZ(),
                    0, (now / 12 % 24) / 24.0, 0, 0, 1);
        }
    }

    /** Player asks for a different tune: hot-switch immediately. */
    public static void switchTune(CantinaNpc musician) {
        if (!(musician.level() instanceof ServerLevel level)) return;
        // Picks at random, so it may repeat the current tune.
        int tune = musician.getRandom().nextInt(TUNES.length);
        // The stamp is stored on the clicked musician, not on the leader.
        musician.getPersistentData().putLong("cantina_tune_started", level.getGameTime());
        level.playSound(null, musician.getX(), musician.getEyeY(), musician.getZ(),
                TUNES[tune].get(), SoundSource.RECORDS, 1.0F, 1.0F);
        level.sendParticles(ParticleTypes.NOTE, musician.getX(), musician.getY() + 2.2, musician.getZ(),
                8, 0.4, 0.3, 0.4, 0.5);
    }
}

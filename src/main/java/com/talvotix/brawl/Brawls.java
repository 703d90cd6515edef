/*
 * Runs bar brawls between players and CantinaNpc patrons on the server. A brawl starts from
 * onStrongDrink, from triggerBrawl or from a player's hit on a calm patron; start then records it
 * in ACTIVE and sets each patron's target. While it runs, onDamage turns lethal hits into patron
 * knockouts or player knock-downs, and tick retargets fighters every 10 game ticks. tick ends the
 * brawl when no patron is still fighting or its end time passes. finish can pay only players still
 * in the brawl's players set, and knockDown removes people from that set.
 */
package com.talvotix.brawl;

import com.talvotix.TalvoTix;
import com.talvotix.compat.StarWarsCompat;
import com.talvotix.npc.CantinaNpc;
import com.talvotix.registry.ModSounds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * The bar brawl: a strong drink or a punch thrown at a calm patron can start one.
 * Knocking a patron to zero knocks them out (with stars and a punch sound) instead
 * of killing them. Get caught flat by a patron and you end up on the floor with
 * your credits rifled. Clear the room and you walk off with the pot.
 */
@EventBusSubscriber(modid = TalvoTix.MOD_ID)
public final class Brawls {

    /**
     * Horizontal reach in blocks, used for the patron search, the start announcement and the
     * reward range; the patron search reaches only 4 blocks up and down.
     */
    private static final double RADIUS = 12.0;
    /**
     * Added to the level's game time to fix the tick on which a brawl ends.
     */
    private static final int LENGTH = 1800;      // 90 seconds
    /**
     * Passed to CantinaNpc.knockOut on every knockout.
     */
    private static final int KO_TICKS = 800;      // 40 seconds of knockout

    private Brawls() {}

    // -----------------------------------------------------------------------
    // State
    // -----------------------------------------------------------------------
    private static final String[] OPENERS = {
            "Hey! You spilled my drink!",
            "He doesn't like you. I don't like you either.",
            "That's my seat, pal.",
            "Who are you calling a nerf-herder?",
    };

    /**
     * One running brawl. center is the position of the player who set it off. players holds the
     * UUIDs that can be paid at the end: the instigator, anyone who knocks out a patron, and any
     * player a patron hits.
     */
    private static final class Brawl {
        final ServerLevel level;
        final Vec3 center;
        /**
         * Absolute game time, compared against the level's clock in tick.
         */
        final long end;
        final Set<UUID> players = new HashSet<>();
        Brawl(ServerLevel level, Vec3 center, long end) {
            this.level = level; this.center = center; this.end = end;
        }
    }

    /**
     * Shared across every level and read only on the server thread through events; entries leave
     * in tick when they finish, and all at once when the server stops.
     */
    private static final List<Brawl> ACTIVE = new ArrayList<>();

    // -----------------------------------------------------------------------
    // Triggers
    // -----------------------------------------------------------------------

    private static List<CantinaNpc> patronsNear(ServerLevel level, Vec3 c) {
        // The box is centered on c and spans 24 x 8 x 24 blocks. Musicians, dead patrons and
        // knocked-out patrons are never counted, so they are never drawn into a brawl or kept
        // fighting.
        return level.getEntitiesOfClass(CantinaNpc.class,
                new AABB(c, c).inflate(RADIUS, 4, RADIUS),
                e -> !e.musician && e.isAlive() && !e.knockedOut());
    }

    /**
     * Returns the first brawl in the same level whose center is under 216 squared blocks away. A
     * point 10 blocks off gives 100 and matches; a point 15 blocks off gives 225 and does not.
     * Null means no brawl covers the spot.
     */
    private static Brawl brawlAt(ServerLevel level, Vec3 pos) {
        for (Brawl b : ACTIVE) {
            if (b.level == level && b.center.distanceToSqr(pos) < 216.0) return b;
        }
        return null;
    }

    /** A strong drink may set off a brawl with the patrons nearby. */
    public static void onStrongDrink(ServerPlayer p) {
        ServerLevel level = p.serverLevel();
        List<CantinaNpc> near = patronsNear(level, p.position());
        // Needs two or more eligible patrons and no brawl already covering the drinker, so
        // drinking inside a running brawl never starts a second one.
        if (near.size() < 2 || brawlAt(level, p.position()) != null) return;
        // 20% chance a patron starts trouble with the drinker
        if (p.getRandom().nextFloat() > 0.20F) return;
        // The chosen patron is the one start always aims at the drinker.
        CantinaNpc starter = near.get(p.getRandom().nextInt(near.size()));
        p.sendSystemMessage(Component.literal("\u00a77" + starter.getName().getString() + ": \u00a7c"
                + OPENERS[p.getRandom().nextInt(OPENERS.length)]));
        start(level, p, starter);
    }

    private static void start(ServerLevel level, ServerPlayer p, CantinaNpc starter) {
        // The end tick is fixed here and copied onto every patron drawn in, so the patrons and the
        // brawl expire together.
        long end = level.getGameTime() + LENGTH;
        Brawl b = new Brawl(level, p.position(), end);
        b.players.add(p.getUUID());
        ACTIVE.add(b);

        // The starter goes for the player; the others pick the player or,
        // half the time, turn on the next patron in the crowd.
        List<CantinaNpc> crowd = patronsNear(level, b.center);
        // Every patron in range is marked as brawling until end. With 3 patrons, a non-starter
        // that loses the coin flip targets the patron at index (i + 1) mod 3, so index 2 targets
        // index 0. Because the crowd has two or more entries in that case, the neighbor is never
        // the patron itself.
        for (CantinaNpc n : crowd) {
            n.brawlUntil = end;
            n.setTarget(n == starter || crowd.size() < 2 || n.getRandom().nextFloat() < 0.5F
                    ? p : crowd.get((crowd.indexOf(n) + 1) % crowd.size()));
        }

        // Passing null as the excluded player means every nearby client hears the glass break,
        // including p.
        level.playSound(null, p.blockPosition(), SoundEvents.GLASS_BREAK, SoundSource.NEUTRAL, 1, 0.8F);
        // Players within RADIUS of the instigator's bounding box get the banner on the action bar
        // (the true flag), not in chat.
        for (ServerPlayer sp : level.getEntitiesOfClass(ServerPlayer.class, p.getBoundingBox().inflate(RADIUS))) {
            sp.displayClientMessage(Component.literal(
                    "\u00a7c\u00a7lBAR BRAWL! \u00a7r\u00a77Fists only. Be the last one standing."), true);
        }
    }

    // -----------------------------------------------------------------------
    // Damage interception
    // -----------------------------------------------------------------------

    @SubscribeEvent
    public static void onDamage(LivingIncomingDamageEvent e) {
        // Client-side copies of the event are ignored, since all brawl state lives on the server.
        if (!(e.getEntity().level() instanceof ServerLevel level)) return;
        Entity src = e.getSource().getEntity();
        LivingEntity victim = e.getEntity();

        // A player hitting a calm patron outside any brawl starts one.
        if (victim instanceof CantinaNpc npc && !npc.musician && src instanceof ServerPlayer p
                && !npc.brawling() && brawlAt(level, npc.position()) == null) {
            p.sendSystemMessage(Component.literal("\u00a77" + npc.getName().getString()
                    + ": \u00a7cOh, you want to dance? Let's dance."));
            // Returning here lets the opening hit land as normal damage; the knockout rules apply
            // only to hits taken after the brawl exists.
            start(level, p, npc);
            return;
        }

        // Damage outside the reach of every brawl is left untouched.
        Brawl b = brawlAt(level, victim.position());
        if (b == null) return;

        // Any lethal hit on a patron inside a brawl is cancelled, whether it comes from a player,
        // another patron or anything else. Non-lethal hits pass through unchanged.
        if (victim instanceof CantinaNpc npc && e.getAmount() >= npc.getHealth()) {
            // Knockout instead of death.
            e.setCanceled(true);
            // The cancel comes first, so the patron takes no damage even when knockOut returns
            // false. The stars, the sound and the credit for the player follow only a true result.
            if (npc.knockOut(KO_TICKS)) {
                npc.spawnStars();
                level.playSound(null, npc.blockPosition(), ModSounds.BRAWL_PUNCH.get(), SoundSource.NEUTRAL, 1, 1);
                if (src instanceof ServerPlayer p) {
                    // Knocking out a patron enrolls the player for the payout, including a player
                    // whom an earlier knock-down removed.
                    b.players.add(p.getUUID());
                    p.displayClientMessage(Component.literal("\u00a7e" + npc.getName().getString() + " is out cold."), true);
                }
            }
        } else if (victim instanceof ServerPlayer p && src instanceof CantinaNpc) {
            b.players.add(p.getUUID());
            level.playSound(null, p.blockPosition(), ModSounds.BRAWL_PUNCH.get(), SoundSource.PLAYERS, 1, 0.9F);
            // At 6 health, a 5-point hit meets 6 - 1, so it is set to 5 and can take the player
            // down to 1 at most; a 4-point hit passes unchanged. Math.max keeps the amount from
            // going negative when health is below 1.
            if (e.getAmount() >= p.getHealth() - 1) {
                e.setAmount(Math.max(0, p.getHealth() - 1));
                knockDown(p, b);
            }
        }
    }

    private static void knockDown(ServerPlayer p, Brawl b) {
        // Blindness lasts 80 ticks; slowness lasts 200 ticks at amplifier 2.
        p.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 80));
        p.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 200, 2));
        // At most 50 credits are taken, so a balance of 30 loses 30. A balance of 0 skips spend
        // and gets the other message, as does a spend that returns false.
        int lost = Math.min(50, StarWarsCompat.balance(p));
        if (lost > 0 && StarWarsCompat.spend(p, lost)) {
            p.sendSystemMessage(Component.literal("\u00a77You come to on the floor. Someone helped themselves to \u00a76" + lost + " \u00a2\u00a77."));
        } else {
            p.sendSystemMessage(Component.literal("\u00a77You come to on the floor. The room is still spinning."));
        }
        // Dropping the player forfeits the payout unless they rejoin by being hit again or by
        // knocking a patron out. Clearing the targets aimed at them makes tick choose new ones on
        // its next pass.
        b.players.remove(p.getUUID());
        for (CantinaNpc n : patronsNear(b.level, b.center)) {
            if (n.getTarget() == p) n.setTarget(null);
        }
    }

    /** Forces a brawl started by a random nearby patron; false when no patron is near. */
    public static boolean triggerBrawl(ServerPlayer p) {
        ServerLevel level = p.serverLevel();
        List<CantinaNpc> near = patronsNear(level, p.position());
        if (near.isEmpty()) return false;
        CantinaNpc starter = near.get(p.getRandom().nextInt(near.size()));
        p.sendSystemMessage(Component.literal("\u00a77" + starter.getName().getString() + ": \u00a7cYou looking for trouble? Let's go!"));
        start(level, p, starter);
        return true;
    }

    // -----------------------------------------------------------------------
    // Upkeep
    // -----------------------------------------------------------------------

    @SubscribeEvent
    public static void tick(ServerTickEvent.Post e) {
        // Runs after every server tick; the early exit skips building an iterator when no brawl is
        // running.
        if (ACTIVE.isEmpty()) return;
        var it = ACTIVE.iterator();
        while (it.hasNext()) {
            Brawl b = it.next();
            long now = b.level.getGameTime();
            // Each brawl uses its own level's clock and does work only on ticks divisible by 10,
            // which is twice a second at the normal 20 ticks per second.
            if (now % 10 != 0) continue;

            // Fighters pick a new target when theirs is gone, dead or knocked out.
            List<CantinaNpc> standing = patronsNear(b.level, b.center).stream()
                    .filter(CantinaNpc::brawling).toList();
            // brawling() narrows the crowd, which already excludes knocked-out patrons, to the
            // patrons still marked as fighting.
            for (CantinaNpc n : standing) {
                if (n.getTarget() == null || !n.getTarget().isAlive()
                        || n.getTarget() instanceof CantinaNpc t && t.knockedOut()) {
                    // A fighter's options are the other standing fighters plus tracked players who
                    // are online, alive and within RADIUS of it. When there are no options, the
                    // fighter gets no target.
                    List<LivingEntity> options = new ArrayList<>(standing.stream()
                            .filter(o -> o != n).toList());
                    for (UUID u : b.players) {
                        if (b.level.getPlayerByUUID(u) instanceof ServerPlayer sp
                                && sp.isAlive() && sp.distanceToSqr(n) < RADIUS * RADIUS) options.add(sp);
                    }
                    n.setTarget(options.isEmpty() ? null
                            : options.get(n.getRandom().nextInt(options.size())));
                }
            }

            // The empty-room check comes before the clock check, so a room cleared on the last
            // tick still counts as a win. finish runs before the iterator removes the brawl.
            if (standing.isEmpty()) {
                finish(b, true);
                it.remove();
            } else if (now >= b.end) {
                finish(b, false);
                it.remove();
            }
        }
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent e) {
        // Drops every brawl, so none keeps a level from a stopped server referenced into the next
        // server started in the same process.
        ACTIVE.clear();
    }

    private static void finish(Brawl b, boolean cleared) {
        // Calms every eligible patron around the center, not only those marked for this brawl.
        for (CantinaNpc n : patronsNear(b.level, b.center)) {
            n.brawlUntil = 0;
            n.setTarget(null);
        }
        // Offline players are skipped, since getPlayerByUUID finds no player for them.
        for (UUID u : b.players) {
            if (b.level.getPlayerByUUID(u) instanceof ServerPlayer p) {
                // The reward reach is a squared distance under 288 (12 x 12 x 2), about 17 blocks.
                // On a timeout every tracked player gets the bartender line instead.
                if (cleared && p.isAlive() && p.distanceToSqr(b.center) < RADIUS * RADIUS * 2) {
                    StarWarsCompat.giveCredits(p, 75, "last one standing in a bar brawl");
                    StarWarsCompat.record(p, "cantina_brawls_won", 1);
                    p.sendSystemMessage(Component.literal("\u00a76You're the last one standing. The regulars slide your winnings across the bar."));
                } else {
                    p.sendSystemMessage(Component.literal("\u00a77The bartender breaks it up. \"Take it outside next time.\""));
                }
            }
        }
    }
}

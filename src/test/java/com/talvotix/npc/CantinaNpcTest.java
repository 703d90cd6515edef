/*
 * Drives cantina NPCs through TestHost: spawn eggs hatch them next to Dev, and the cantina brawl
 * command and attacks start fights. Interactions and ticks move events on. The checks read chat
 * and sound lines from the server output, along with Dev's balance and health and the renderer
 * descriptions. reset restores Dev to full health and a zero balance after clearing output, so a
 * payout can be read straight off the balance. Patrons never die in a brawl; they drop to 1 health
 * and count as knocked out.
 */
package com.talvotix.npc;

import static com.talvotix.TestHost.dev;
import static com.talvotix.TestHost.hatch;
import static com.talvotix.TestHost.hold;
import static com.talvotix.TestHost.said;
import static com.talvotix.TestHost.server;
import static com.talvotix.TestHost.ticks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvotix.TestHost;
import com.talvotix.compat.StarWarsCompat;
import com.talvotix.registry.ModItems;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Brawls, patrons, the band, spawn eggs and the renderer; each test stands Dev at its own spot. */
class CantinaNpcTest {
    /**
     * Indexed by a patron's variant(): variant 0 is expected to render patron_human, 1
     * patron_twilek, and so on.
     */
    private static final String[] TEXTURES = {"patron_human", "patron_twilek", "patron_rodian", "patron_zabrak"};

    @BeforeEach
    void reset() {
        TestHost.boot(false);
        MinecraftServer.OUTPUT.clear();
        dev.setHealth(20);
        StarWarsCompat.spend(dev, StarWarsCompat.balance(dev));
    }

    private static CantinaNpc patron(int x) {
        // Stands Dev at x+0.5 and uses a patron spawn egg on the ground block two east, so the
        // patron appears close by.
        dev.moveTo(x + .5, 64, .5, 0, 0);
        return hatch(ModItems.PATRON_SPAWN_EGG.get(), new BlockPos(x + 2, 63, 0));
    }

    @Test
    void brawlFromTheCommandToTheClearedPayout() {
        // b is hatched on the other side of Dev, at x -2, so one brawl command takes in both; the
        // command returns 1 when it starts a brawl.
        CantinaNpc a = patron(0), b = hatch(ModItems.PATRON_SPAWN_EGG.get(), new BlockPos(-2, 63, 0));
        assertEquals(1, server.runCommand(dev, "cantina brawl"));
        assertTrue(a.brawling() && b.brawling());
        for (CantinaNpc n : new CantinaNpc[]{a, b}) {
            // After twenty hits each patron is knocked out but alive at exactly 1 health.
            for (int i = 0; i < 20; i++) dev.gameMode.attack(n);
            assertTrue(n.knockedOut() && n.isAlive());
            assertEquals(1, n.getHealth());
        }
        // Ten ticks after the last patron drops, Dev is paid 75 credits and the brawls-won stat
        // rises to 1.
        ticks(10);
        assertTrue(said("+75 ¢ (last one standing in a bar brawl)"));
        assertEquals(75, StarWarsCompat.balance(dev));
        // The stat lives in the persisted player NBT, under starwars_cantina_stats.
        assertEquals(1, dev.getPersistentData().getCompound(Player.PERSISTED_NBT_TAG)
                .getCompound("starwars_cantina_stats").getInt("cantina_brawls_won"));
    }

    @Test
    void aDrinkForAPatronPaysAndEndsItsFight() {
        CantinaNpc n = patron(100);
        n.setHealth(5);
        // Puts the patron in a brawl for another 100 ticks and aims it at Dev before the drink is
        // handed over.
        n.brawlUntil = n.level().getGameTime() + 100;
        n.setTarget(dev);
        hold(ModItems.BLUE_MILK.get(), 1);
        dev.gameMode.interact(n);
        int paid = StarWarsCompat.balance(dev);
        // The reward is random; the accepted range is 25 to 54 credits inclusive, and the chat
        // line must name the same amount.
        assertTrue(paid >= 25 && paid <= 54);
        assertTrue(said("+" + paid + " ¢ (shared a round with " + n.getName().getString() + ")"));
        assertTrue(dev.getMainHandItem().isEmpty());
        // The drink uses up the milk, heals the patron to 20, ends its brawl and drops its target.
        assertEquals(20, n.getHealth());
        assertFalse(n.brawling());
        assertNull(n.getTarget());
        // With an empty hand the same interaction just makes the patron say a chat line.
        dev.gameMode.interact(n);
        assertTrue(said("[chat] " + n.getName().getString() + ": "));
    }

    @Test
    void theBandPlaysForAnAudienceAndStaysPut() {
        dev.moveTo(200.5, 64, .5, 0, 0);
        CantinaNpc m = hatch(ModItems.MUSICIAN_SPAWN_EGG.get(), new BlockPos(202, 63, 0));
        assertEquals("Bith musician", m.getName().getString());
        assertFalse(m.getMainHandItem().isEmpty());
        Vec3 spot = m.position();
        // The tune starts by the first tick; output is cleared so the next check proves it plays
        // again within 1200 ticks.
        ticks(1);
        assertTrue(said("[sound] starwars_cantina:cantina_tune_"));
        MinecraftServer.OUTPUT.clear();
        ticks(1200);
        assertTrue(said("[sound] starwars_cantina:cantina_tune_"));
        // The musician has not moved from where it hatched.
        assertEquals(spot, m.position());
        dev.gameMode.interact(m);
        // Interacting with the musician gives speed and luck.
        assertTrue(dev.hasEffect(MobEffects.MOVEMENT_SPEED) && dev.hasEffect(MobEffects.LUCK));
    }

    @Test
    void theRendererShowsTexturesAndPoses() {
        CantinaNpc p = patron(300);
        // A fresh patron stands with an empty arm, its texture chosen by variant.
        assertEquals("texture starwars_cantina:textures/entity/" + TEXTURES[p.variant()] + ".png, standing, arm EMPTY",
                EntityRenderers.describe(p));
        // A knocked-out patron renders crouching.
        p.knockOut(100);
        assertTrue(EntityRenderers.describe(p).contains(", crouching,"));
        CantinaNpc m = hatch(ModItems.MUSICIAN_SPAWN_EGG.get(), new BlockPos(303, 63, 0));
        // The musician uses the Bith texture and a horn-playing arm pose.
        assertEquals("texture starwars_cantina:textures/entity/musician_bith.png, standing, arm TOOT_HORN", EntityRenderers.describe(m));
    }

    @Test
    void brawlRules() {
        dev.moveTo(400.5, 64, .5, 0, 0);
        // With no patron near x 400 the command returns 0 and says so.
        assertEquals(0, server.runCommand(dev, "cantina brawl"));
        assertTrue(said("No cantina patrons nearby to brawl with!"));

        CantinaNpc n = patron(500);
        // One hit on a calm patron starts its brawl with a taunt.
        dev.gameMode.attack(n);
        assertTrue(said("Oh, you want to dance?") && n.brawling());
        // A 100-damage hit is refused (hurt returns false) but knocks the patron out.
        assertFalse(n.hurt(new DamageSource(dev), 100));
        assertTrue(n.knockedOut() && said("is out cold."));
        MinecraftServer.OUTPUT.clear();
        // Further hits on a knocked-out patron do nothing and are not announced again.
        assertFalse(n.hurt(new DamageSource(dev), 100));
        assertTrue(n.isAlive() && !said("is out cold."));

        CantinaNpc m = patron(600);
        server.runCommand(dev, "cantina brawl");
        StarWarsCompat.giveCredits(dev, 30, "test");
        dev.setHealth(3);
        // A patron's hit on Dev at 3 health leaves him at 1 rather than killing him, and takes all
        // 30 credits.
        m.doHurtTarget(dev);
        assertEquals(1, dev.getHealth());
        assertEquals(0, StarWarsCompat.balance(dev));
        assertTrue(said("Someone helped themselves to 30 ¢."));
        dev.setHealth(2);
        // Already at 2 health, Dev again stops at 1 and is told the room is spinning.
        m.doHurtTarget(dev);
        assertEquals(1, dev.getHealth());
        assertTrue(said("The room is still spinning."));

        patron(700);
        server.runCommand(dev, "cantina brawl");
        // Dev is kept at full health each tick so only time can end this brawl; within 1800 ticks
        // the bartender stops it.
        for (int i = 0; i < 1800; i++) {
            dev.setHealth(20);
            ticks(1);
        }
        assertTrue(said("The bartender breaks it up."));

        CantinaNpc s = patron(800);
        server.runCommand(dev, "cantina brawl");
        // With the server stopped, knocking out the last patron pays nothing.
        server.stop();
        s.knockOut(100);
        ticks(10);
        assertFalse(said("+75 ¢"));
    }
}

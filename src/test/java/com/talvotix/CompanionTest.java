/*
 * Exercises the mod with the companion mod active: booting with companion set to true makes
 * StarWarsCompat take its companion branches. Results are read from MinecraftServer.OUTPUT, which
 * reset clears before each test, and from the companion's own balance and stat queries.
 */
package com.talvotix;

import static com.talvotix.TestHost.dev;
import static com.talvotix.TestHost.said;
import static com.talvotix.TestHost.server;
import static com.talvotix.TestHost.ticks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvotix.compat.StarWarsCompat;
import com.talvotix.npc.CantinaNpc;
import com.talvotix.registry.ModBlocks;
import com.talvotix.registry.ModItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.starwars.StarWarsMod;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mod with the companion Star Wars mod loaded. */
class CompanionTest {
    @BeforeEach
    void reset() {
        // boot does nothing once a server exists, so the flag from the first call holds for every
        // test here.
        TestHost.boot(true);
        MinecraftServer.OUTPUT.clear();
    }

    /**
     * Lists the musician flag of every CantinaNpc within 40 blocks of the bartender's box; true
     * entries are musicians.
     */
    private static List<Boolean> band(Entity bartender) {
        return dev.serverLevel().getEntitiesOfClass(CantinaNpc.class, bartender.getBoundingBox().inflate(40)).stream().map(n -> n.musician).toList();
    }

    @Test
    void threeMusiciansAndThreePatronsJoinEachBartenderOnce() {
        Entity bartender = StarWarsMod.BARTENDER.get().create(dev.serverLevel());
        bartender.moveTo(4.5, 64, 4.5, 0, 0);
        dev.serverLevel().addFreshEntity(bartender);
        ticks(100);
        assertEquals(3, band(bartender).stream().filter(m -> m).count());
        assertEquals(3, band(bartender).stream().filter(m -> !m).count());
        // A second 100 ticks must add nobody: a total of six shows the group spawns only once per
        // bartender.
        ticks(100);
        assertEquals(6, band(bartender).size());
    }

    @Test
    void companionBranches() {
        BlockPos table = new BlockPos(40, 64, 0);
        dev.serverLevel().setBlock(table, ModBlocks.PAZAAK_TABLE.get().defaultBlockState(), 3);
        TestHost.hold(null, 0);
        // Empty-handed table use and the command both reach the companion's playTable with a stake
        // of 50, so no built-in game screen opens.
        TestHost.use(table);
        server.runCommand(dev, "cantina dejarik");
        assertTrue(said("[starwars] table pazaak, stake 50") && said("[starwars] table dejarik, stake 50"));
        assertNull(Minecraft.getInstance().screen);

        StarWarsCompat.giveCredits(dev, 30, "a tip");
        assertTrue(said("ledger +30 for Dev: a tip"));
        // The balance is 30 here: 40 is refused with nothing taken, and 20 succeeds, leaving 10.
        assertFalse(StarWarsCompat.spend(dev, 40));
        assertTrue(StarWarsCompat.spend(dev, 20));
        assertEquals(10, StarWarsMod.balance(dev));
        StarWarsCompat.record(dev, "cantina_brawls_won", 1);
        assertEquals(1, StarWarsMod.getStat(dev, "cantina_brawls_won"));

        dev.moveTo(60.5, 64, .5, 0, 0);
        CantinaNpc patron = TestHost.hatch(ModItems.PATRON_SPAWN_EGG.get(), new BlockPos(62, 63, 0));
        MinecraftServer.OUTPUT.clear();
        dev.gameMode.interact(patron);
        // Talking to a patron opens a companion dialogue whose id starts with cantina_, and no
        // chat line in the patron's name follows.
        assertTrue(said("[starwars] dialogue cantina_"));
        assertFalse(said(patron.getName().getString() + ": "));

        assertTrue(StarWarsCompat.isPlanet(server.getLevel(StarWarsMod.TATOOINE)));
        assertFalse(StarWarsCompat.isPlanet(server.overworld()));
        assertEquals("Tatooine", StarWarsCompat.planetName(StarWarsMod.TATOOINE));
    }
}

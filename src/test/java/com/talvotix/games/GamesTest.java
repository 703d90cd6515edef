/*
 * Plays pazaak and dejarik through their client screens, the cantina command and the Games entry
 * points, and checks the rules directly with scripted randomness. reset closes any screen and
 * spends the whole balance, so every test starts at zero credits held in the player's persisted
 * data. Rule tests build Pazaak and Dejarik with script, which answers their nextInt calls from a
 * fixed sequence so deals and rolls repeat exactly.
 */
package com.talvotix.games;

import static com.talvotix.TestHost.dev;
import static com.talvotix.TestHost.said;
import static com.talvotix.TestHost.screen;
import static com.talvotix.TestHost.server;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvotix.TestHost;
import com.talvotix.client.DejarikScreen;
import com.talvotix.client.PazaakScreen;
import com.talvotix.compat.StarWarsCompat;
import com.talvotix.registry.ModBlocks;

import java.util.ArrayDeque;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GamesTest {
    private static final Minecraft MC = Minecraft.getInstance();

    @BeforeEach
    void reset() {
        TestHost.boot(false);
        MinecraftServer.OUTPUT.clear();
        MC.setScreen(null);
        StarWarsCompat.spend(dev, StarWarsCompat.balance(dev));
    }

    /** Answers nextInt from a script, then 0. */
    private static RandomSource script(Integer... ints) {
        // Queued answers are returned in order whatever the bound, so each scripted value must
        // already be in range for the call it answers; the other methods use a seeded generator.
        ArrayDeque<Integer> q = new ArrayDeque<>(List.of(ints));
        RandomSource r = RandomSource.create(1);
        return new RandomSource() {
            public int nextInt(int bound) { return q.isEmpty() ? 0 : q.poll(); }
            public float nextFloat() { return r.nextFloat(); }
            public boolean nextBoolean() { return r.nextBoolean(); }
            public double nextDouble() { return r.nextDouble(); }
        };
    }

    private static void press(String prefix) {
        // Presses the first active button whose plain label starts with prefix; if there is none,
        // nothing happens.
        MC.screen.buttons().stream().filter(b -> b.active && Minecraft.plain(b.getMessage().getString()).startsWith(prefix))
                .findFirst().ifPresent(Button::onPress);
    }

    @Test
    void pazaakMatchPlayedThroughTheScreenPaysOut() {
        BlockPos table = new BlockPos(2, 64, 0);
        dev.serverLevel().setBlock(table, ModBlocks.PAZAAK_TABLE.get().defaultBlockState(), 3);
        TestHost.hold(null, 0);
        TestHost.use(table);
        assertInstanceOf(PazaakScreen.class, MC.screen);
        StarWarsCompat.giveCredits(dev, 100, "test");
        // 100 credits minus the 25 stake leave 75; a win pays 50 and ends at 125.
        assertTrue(MC.click("Bet 25 ¢"));
        assertEquals(75, StarWarsCompat.balance(dev));
        // Alternates End turn and Stand for at most 60 clicks, stopping once Stand is gone, so a
        // long match cannot hang the test.
        for (int i = 0; i < 60 && screen().contains("[Stand]"); i++) MC.click(i % 2 == 0 ? "End turn" : "Stand");
        boolean won = said("You beat the house and win 50 ¢.");
        assertTrue(won || said("The house wins. Your stake is gone."));
        assertEquals(won ? 125 : 75, StarWarsCompat.balance(dev));
        assertTrue(screen().contains("[Just for fun]"));
    }

    @Test
    void dejarikPlayedThroughTheScreenFromTheCommand() {
        assertEquals(1, server.runCommand(dev, "cantina dejarik"));
        assertInstanceOf(DejarikScreen.class, MC.screen);
        MC.click("Just for fun");
        // Each round presses the first active button that is neither an attack nor Leave, then
        // attacks; the 100-round cap ends a stalled match.
        for (int i = 0; i < 100 && screen().stream().anyMatch(l -> l.startsWith("[Attack")); i++) {
            MC.screen.buttons().stream().filter(b -> b.active && !b.getMessage().getString().startsWith("Attack")
                    && !b.getMessage().getString().equals("Leave")).findFirst().ifPresent(Button::onPress);
            press("Attack");
        }
        assertTrue(said("You beat the house.") || said("The house wins."));
        // Without a player the command returns 0, against 1 for a player.
        assertEquals(0, server.runCommand(null, "cantina pazaak"));
    }

    @Test
    void loggingOutForgetsTheTable() {
        server.runCommand(dev, "cantina pazaak");
        server.logout(dev);
        // After logout the server holds no table for the player, so pressing Just for fun starts
        // nothing and the button still shows.
        MC.click("Just for fun");
        assertTrue(screen().contains("[Just for fun]"));
    }

    @Test
    void stakesAreCheckedChargedOnceAndForfeited() {
        BlockPos pos = new BlockPos(0, 64, 9);
        Games.open(dev, pos, GameKind.PAZAAK);
        // With zero credits the 25 stake is refused; after 30 are given, two starts leave 5, so
        // the stake is charged once and not per start.
        Games.action(dev, pos, Game.START, 1);
        assertTrue(said("You can't cover a 25 ¢ stake."));
        StarWarsCompat.giveCredits(dev, 30, "test");
        Games.action(dev, pos, Game.START, 1);
        Games.action(dev, pos, Game.START, 1);
        assertEquals(5, StarWarsCompat.balance(dev));
        // Leaving mid-match forfeits the stake already taken.
        Games.action(dev, pos, Game.LEAVE, 0);
        assertTrue(said("You leave the table. The house keeps your stake."));
    }

    /**
     * Starts a match, applies each action with argument 0 and returns the view tag whose Msg, hand
     * and set counts the rule checks read.
     */
    private static CompoundTag pazaak(Integer[] deck, int... actions) {
        Pazaak p = new Pazaak(script(deck));
        p.act(dev, Game.START, 0);
        for (int a : actions) p.act(dev, a, 0);
        return p.view();
    }

    @Test
    void pazaakRules() {
        // plusOnes supplies sixteen zero answers; the bust and tie decks append their own answers
        // after these.
        Integer[] plusOnes = new Integer[16];
        java.util.Arrays.fill(plusOnes, 0);
        // Nine cards of 1 without busting win the set.
        assertEquals("Nine cards without busting. Set to you. Next set.", pazaak(plusOnes, 1, 1, 1, 1, 1, 1, 1, 1).getString("Msg"));
        // The house plays a flip card to catch up with a player who stood, and stands once it leads.
        Integer[] houseHand = {0, 0, 2, 1, 0, 0, 1, 0, 0, 0, 3, 2, 0, 0, 0, 0, 9, 7};
        CompoundTag caught = pazaak(houseHand, Pazaak.STAND);
        assertEquals("The house's 12 beats your 10. Next set.", caught.getString("Msg"));
        assertEquals(3, caught.getInt("HouseHand"));
        // Drawing past 20 busts.
        Integer[] bust = java.util.stream.Stream.concat(List.of(plusOnes).stream(), java.util.stream.Stream.of(9, 0, 9, 0, 4)).toArray(Integer[]::new);
        assertEquals("You bust with 25. Next set.", pazaak(bust, 1, 1, 1).getString("Msg"));
        // A tie at 20 (the house reaching it with a +1) is replayed.
        Integer[] tie = java.util.stream.Stream.concat(List.of(plusOnes).stream(), java.util.stream.Stream.of(9, 8, 9, 9)).toArray(Integer[]::new);
        CompoundTag tied = pazaak(tie, 1, Pazaak.STAND);
        assertEquals("Tie at 20. The set is replayed.", tied.getString("Msg"));
        // A replayed tie awards a set to neither side.
        assertEquals(0, tied.getInt("SetsMe") + tied.getInt("SetsHouse"));
    }

    @Test
    void dejarikRules() {
        // Mine: Monnok, K'lor'slug, Houjix, Ng'ok; theirs: Ghhhk, Molator, Houjix, Monnok.
        Dejarik d = new Dejarik(script(4, 0, 2, 7, 1, 1, 5, 4, 5, 0, 0, 5, 0, 0, 0, 0));
        d.act(dev, Game.START, 0);
        // Attack with argument 8 resolves one exchange each way, and both are written to Log.
        d.act(dev, Dejarik.ATTACK, 8);
        assertEquals("Your K'lor'slug (10) vs their Ghhhk (3): crushing blow!\n"
                + "Their Molator (6) vs your Houjix (10): countered!", d.view().getString("Log"));
        String before = d.view().toString();
        // A negative argument is rejected outright: the whole view tag is unchanged.
        d.act(dev, Dejarik.ATTACK, -7);
        assertEquals(before, d.view().toString());
        d.act(dev, Dejarik.ATTACK, 2);
        assertTrue(d.view().getString("Log").startsWith("Your Monnok (3) vs their Houjix (5): blocked."));
    }
}

/*
 * Shows both Pazaak boards, the set score and the player's side-deck hand, and sends play,
 * end-turn and stand actions to the server. Each hand card becomes one or two buttons whose
 * argument encodes which card to play and with which sign. While a game is running, the message
 * text moves up to make room for the hand row.
 */
package com.talvotix.client;

import com.talvotix.games.Pazaak;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public class PazaakScreen extends GameScreen {
    public PazaakScreen(BlockPos pos, CompoundTag view) {
        super("PAZAAK", pos, view);
    }

    @Override
    void addGameWidgets(int x, int y) {
        int[] hand = view.getIntArray("Hand");
        // Hand buttons are disabled once a card has been played or the player stands. End turn and
        // Stand are not affected by this flag.
        boolean canPlay = !view.getBoolean("Played") && !view.getBoolean("MeStood");
        for (int i = 0; i < hand.length; i++) {
            final int c = hand[i], idx = i;
            // A value above 100 marks a flip card with magnitude c-100, so 103 gets a +3 button
            // and a -3 button side by side.
            if (c > 100) { // flip card
                Button plus = Button.builder(Component.literal("+" + (c - 100)),
                        b -> send(Pazaak.PLAY, idx * 2)).bounds(x + 10 + i * 56, y + 150, 24, 18).build();
                Button minus = Button.builder(Component.literal("-" + (c - 100)),
                        b -> send(Pazaak.PLAY, idx * 2 + 1)).bounds(x + 36 + i * 56, y + 150, 24, 18).build();
                plus.active = minus.active = canPlay;
                addRenderableWidget(plus);
                addRenderableWidget(minus);
            } else {
                // Ordinary cards keep their own sign, and positive ones get a plus sign added for
                // the label.
                Button btn = Button.builder(Component.literal((c > 0 ? "+" : "") + c),
                        b -> send(Pazaak.PLAY, idx * 2)).bounds(x + 10 + i * 56, y + 150, 50, 18).build();
                btn.active = canPlay;
                addRenderableWidget(btn);
            }
        }
        addRenderableWidget(Button.builder(Component.literal("End turn"), b -> send(Pazaak.END_TURN, 0))
                .bounds(x + 10, y + H - 26, 90, 18).build());
        addRenderableWidget(Button.builder(Component.literal("Stand"), b -> send(Pazaak.STAND, 0))
                .bounds(x + 106, y + H - 26, 90, 18).build());
    }

    private void board(GuiGraphics g, int x, int y, int[] cards, String who, boolean stood, int color) {
        int total = 0;
        // The total is a plain sum, so negative cards lower it, and a total above 20 is flagged as
        // a bust.
        for (int c : cards) total += c;
        g.drawString(font, who + "  §f" + total
                        + (stood ? " §7(stands)" : "") + (total > 20 ? " §c(bust)" : ""),
                x, y, color, false);
        // All nine slots are always drawn, but only the first cards.length are filled, red for
        // negative values and blue otherwise. Any cards past the ninth are not drawn.
        for (int i = 0; i < 9; i++) {
            int cx = x + i * 31, cy = y + 11;
            g.fill(cx, cy, cx + 28, cy + 30, 0xFF22303A);
            if (i < cards.length) {
                int c = cards[i];
                g.fill(cx + 1, cy + 1, cx + 27, cy + 29, c < 0 ? 0xFF8A2E2E : 0xFF2E5E8A);
                // Positive values show without a plus sign.
                g.drawCenteredString(font, String.valueOf(c), cx + 14, cy + 11, 0xFFFFFFFF);
            }
        }
    }

    @Override
    void drawGame(GuiGraphics g, int x, int y) {
        g.drawString(font, "§7Sets  §bYou " + view.getInt("SetsMe") + "  §c" + view.getInt("SetsHouse") + " House §8(first to 3)",
                x + 150, y + 19, 0xFFFFFFFF, false);
        board(g, x + 10, y + 34, view.getIntArray("House"), "§cHouse",
                view.getBoolean("HouseStood"), 0xFFFF8080);
        board(g, x + 10, y + 82, view.getIntArray("Me"), "§bYou",
                view.getBoolean("MeStood"), 0xFF80C0FF);
        if (view.getBoolean("Started") && !view.getBoolean("Over")) {
            // The house's side deck is shown only as a count.
            g.drawString(font, "§7Side deck §8(one per turn)§7  House holds " + view.getInt("HouseHand"),
                    x + 10, y + 139, 0xFFFFFFFF, false);
        }
        // While a game is running the message sits at 128, above the hand buttons at 150.
        // Otherwise it sits at 140.
        g.drawWordWrap(font, Component.literal(view.getString("Msg")), x + 10,
                y + (view.getBoolean("Started") && !view.getBoolean("Over") ? 128 : 140), 280, 0xFFE8C9A0);
    }
}

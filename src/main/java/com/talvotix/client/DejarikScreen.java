/*
 * Shows the player's and the house's Dejarik pieces from the server view. The player first picks
 * one of their own pieces, then an enemy piece to attack, and the screen draws stat bars and a
 * message log. The chosen attacker is kept only on the client until an attack is sent.
 */
package com.talvotix.client;

import com.talvotix.games.Dejarik;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;

public class DejarikScreen extends GameScreen {
    /**
     * Holds the index into "Mine" of the chosen attacker, or -1 when none is chosen. The field is
     * not reset when update rebuilds the widgets for a new view.
     */
    private int selected = -1;

    public DejarikScreen(BlockPos pos, CompoundTag view) {
        super("DEJARIK", pos, view);
    }

    @Override
    void addGameWidgets(int x, int y) {
        ListTag mine = view.getList("Mine", Tag.TAG_COMPOUND);
        ListTag theirs = view.getList("Theirs", Tag.TAG_COMPOUND);
        for (int i = 0; i < mine.size(); i++) {
            CompoundTag t = mine.getCompound(i);
            final int idx = i;
            // Pressing a piece rebuilds the widgets so that its label gains the marker and the
            // attack buttons become active.
            Button b = Button.builder(Component.literal((selected == i ? "▶ " : "") + t.getString("Name")),
                    press -> { selected = idx; rebuildWidgets(); })
                    .bounds(x + 10, y + 46 + i * 24, 130, 18).build();
            // Pieces with no health left still show but cannot be chosen.
            b.active = t.getInt("Hp") > 0;
            addRenderableWidget(b);
        }
        for (int i = 0; i < theirs.size(); i++) {
            CompoundTag t = theirs.getCompound(i);
            final int idx = i;
            Button b = Button.builder(Component.literal("Attack " + t.getString("Name")),
                    press -> { send(Dejarik.ATTACK, selected * 8 + idx); selected = -1; })
                    .bounds(x + 160, y + 46 + i * 24, 130, 18).build();
            // Attack buttons stay disabled until an attacker is chosen, and only living targets
            // can be attacked.
            b.active = selected >= 0 && t.getInt("Hp") > 0;
            addRenderableWidget(b);
        }
    }

    private void stats(GuiGraphics g, ListTag list, int x, int y) {
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.getCompound(i);
            int ry = y + 46 + i * 24 + 19;
            g.drawString(font, "§7ATK " + t.getInt("Atk") + " DEF " + t.getInt("Def"), x, ry - 1, 0xFFFFFFFF, false);
            // Clamping max to at least 1 avoids division by zero. The bar is 60*hp/max wide, so hp
            // 5 of max 20 fills 15 of 60 pixels.
            int max = Math.max(1, t.getInt("Max"));
            int hp = t.getInt("Hp");
            g.fill(x + 70, ry, x + 130, ry + 3, 0xFF333333);
            g.fill(x + 70, ry, x + 70 + 60 * hp / max, ry + 3, hp > 0 ? 0xFF3AD86A : 0xFF333333);
        }
    }

    @Override
    void drawGame(GuiGraphics g, int x, int y) {
        ListTag mine = view.getList("Mine", Tag.TAG_COMPOUND);
        ListTag theirs = view.getList("Theirs", Tag.TAG_COMPOUND);
        g.drawString(font, "§bYour holomonsters", x + 10, y + 34, 0xFFFFFFFF, false);
        g.drawString(font, "§cThe house", x + 160, y + 34, 0xFFFFFFFF, false);
        // Before the start or after the game ends there are no piece buttons, so the names are
        // listed as plain text instead.
        boolean playing = view.getBoolean("Started") && !view.getBoolean("Over");
        if (playing) {
            stats(g, mine, x + 10, y);
            stats(g, theirs, x + 160, y);
        } else {
            for (int i = 0; i < mine.size(); i++) {
                g.drawString(font, mine.getCompound(i).getString("Name"), x + 10, y + 50 + i * 12, 0xFF80C0FF, false);
            }
            for (int i = 0; i < theirs.size(); i++) {
                g.drawString(font, theirs.getCompound(i).getString("Name"), x + 160, y + 50 + i * 12, 0xFFFF8080, false);
            }
        }
        int ly = y + 146;
        // Each log line wraps at 280 pixels, and the next line starts below the height the
        // previous one actually took.
        for (String line : view.getString("Log").split("\n")) {
            g.drawWordWrap(font, Component.literal(line), x + 10, ly, 280, 0xFFE8C9A0);
            ly += font.wordWrapHeight(line, 280);
        }
    }
}

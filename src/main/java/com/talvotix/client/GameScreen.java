/*
 * Base for the game-table screens. It keeps the table position and the latest server view, and
 * builds either the bet buttons or the game's own widgets, depending on whether a game is running.
 * It also draws the shared panel with balance and stake. Subclasses supply their widgets and
 * drawing, and every action goes to the server as a payload tagged with this position.
 */
package com.talvotix.client;

import com.talvotix.games.Game;
import com.talvotix.network.GameActionPayload;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

abstract class GameScreen extends Screen {
    /**
     * These are the fixed panel size in pixels, which left and top center in the window.
     */
    static final int W = 300, H = 210;
    final BlockPos pos;
    /**
     * The whole view is replaced on each update, and subclasses read it both when building widgets
     * and when drawing.
     */
    CompoundTag view;

    GameScreen(String title, BlockPos pos, CompoundTag view) {
        super(Component.literal(title));
        this.pos = pos;
        this.view = view;
    }

    int left() { return (this.width - W) / 2; }
    int top() { return (this.height - H) / 2; }

    void send(int action, int arg) {
        PacketDistributor.sendToServer(new GameActionPayload(pos, action, arg));
    }

    void update(CompoundTag v) {
        this.view = v;
        // Rebuilding reruns init, so the buttons follow the new state, for example switching from
        // bet buttons to game widgets once Started is set.
        rebuildWidgets();
    }

    @Override
    protected void init() {
        int x = left(), y = top();
        if (view.getBoolean("Started") && !view.getBoolean("Over")) {
            addGameWidgets(x, y);
        } else {
            // Button i sends START with the index into BETS rather than the amount, and a zero
            // entry is labeled as a free game.
            for (int i = 0; i < Game.BETS.length; i++) {
                final int bet = i;
                addRenderableWidget(Button.builder(
                        Component.literal(Game.BETS[i] == 0 ? "Just for fun" : "Bet " + Game.BETS[i] + " ¢"),
                        b -> send(Game.START, bet)).bounds(x + 10 + i * 71, y + H - 26, 67, 18).build());
            }
        }
        // The Leave button is added in both branches, so it is always present.
        addRenderableWidget(Button.builder(Component.literal("Leave"), b -> onClose())
                .bounds(x + W - 50, y + 4, 44, 14).build());
    }

    abstract void addGameWidgets(int x, int y);
    abstract void drawGame(GuiGraphics g, int x, int y);

    @Override
    public void onClose() {
        // LEAVE tells the server the player left; this also runs for the Leave button and Escape.
        send(Game.LEAVE, 0);
        super.onClose();
    }

    @Override
    public boolean isPauseScreen() { return false; }

    @Override
    public void renderBackground(GuiGraphics g, int mx, int my, float pt) {
        renderTransparentBackground(g);
        int x = left(), y = top();
        g.fill(x, y, x + W, y + H, 0xE0101418);
        g.fill(x, y, x + W, y + 1, 0xFF3AA0D8);
        g.drawString(font, "§l" + title.getString(), x + 8, y + 7, 0xFFE8C9A0, false);
        g.drawString(font, "§7Credits: §6" + view.getInt("Balance") + " ¢"
                + (view.getInt("Bet") > 0 ? "  §7Stake: §6" + view.getInt("Bet") + " ¢" : ""),
                x + 8, y + 19, 0xFFFFFFFF, false);
        // The subclass draws last, on top of the shared panel and header.
        drawGame(g, x, y);
    }
}

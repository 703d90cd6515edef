/*
 * Handles each game-state message on the client. It refreshes the open game screen if that screen
 * is for the same block, and otherwise opens a Pazaak or Dejarik screen, but only when the message
 * asks to open one.
 */
package com.talvotix.client;

import com.talvotix.games.GameKind;
import com.talvotix.network.GameStatePayload;

import net.minecraft.client.Minecraft;

public final class ClientPayloads {
    private ClientPayloads() {}

    public static void gameState(GameStatePayload msg) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen instanceof GameScreen gameScreen && gameScreen.pos.equals(msg.pos())) {
            gameScreen.update(msg.view());
            return;
        }
        // A state for some other table is dropped unless the message sets open.
        if (!msg.open()) return;
        mc.setScreen(msg.kind() == GameKind.PAZAAK.ordinal()
                ? new PazaakScreen(msg.pos(), msg.view())
                : new DejarikScreen(msg.pos(), msg.view()));
    }
}

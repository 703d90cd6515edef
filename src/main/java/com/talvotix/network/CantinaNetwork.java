/*
 * Registers the two game payloads under network version "1". GameStatePayload goes from server to
 * client and is passed straight to ClientPayloads.gameState. GameActionPayload goes from client to
 * server and goes through action, which drops it unless the target block is loaded and within 8
 * blocks (a squared distance of 64) before calling Games.action.
 */
package com.talvotix.network;

import com.talvotix.client.ClientPayloads;
import com.talvotix.games.Games;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class CantinaNetwork {
    private CantinaNetwork() {}

    public static void register(RegisterPayloadHandlersEvent event) {
        // The version string applies to every payload registered through this registrar.
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(GameStatePayload.TYPE, GameStatePayload.STREAM_CODEC,
                (msg, ctx) -> ClientPayloads.gameState(msg));
        registrar.playToServer(GameActionPayload.TYPE, GameActionPayload.STREAM_CODEC,
                CantinaNetwork::action);
    }

    private static void action(GameActionPayload msg, IPayloadContext ctx) {
        // ctx.player() is the sending player, and anything that is not a ServerPlayer is ignored.
        if (!(ctx.player() instanceof ServerPlayer player)) return;
        // Every action needs a loaded table within 8 blocks.
        if (!player.level().isLoaded(msg.pos())
                || player.distanceToSqr(msg.pos().getCenter()) > 64) return;
        Games.action(player, msg.pos(), msg.action(), msg.arg());
    }
}

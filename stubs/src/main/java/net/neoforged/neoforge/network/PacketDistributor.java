// Stand-in for NeoForge's PacketDistributor: in memory, each payload goes through its codec to the other side's handler.
package net.neoforged.neoforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... others) {
        // The client handler runs at once on the calling thread after an encode and decode,
        // instead of the payload going over the network as in NeoForge.
        deliver(PayloadRegistrar.TO_CLIENT, player, payload);
        for (CustomPacketPayload p : others) deliver(PayloadRegistrar.TO_CLIENT, player, p);
    }

    private static final List<CustomPacketPayload> SENT = new ArrayList<>();

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... others) {
        SENT.add(payload);
        SENT.addAll(List.of(others));
    }

    // Host helper: what the client sent reaches the server once the press or close that sent it has returned.
    public static void flush() {
        List<CustomPacketPayload> sent = List.copyOf(SENT);
        SENT.clear();
        for (CustomPacketPayload p : sent) deliver(PayloadRegistrar.TO_SERVER, MinecraftServer.get().player(), p);
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(Map<?, PayloadRegistrar.Entry<?>> handlers, Player player, CustomPacketPayload payload) {
        PayloadRegistrar.Entry<T> entry = (PayloadRegistrar.Entry<T>) handlers.get(payload.type().id());
        if (entry == null) throw new IllegalStateException("No handler for payload " + payload.type().id());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        entry.codec().encode(buf, (T) payload);
        entry.handler().handle(entry.codec().decode(buf), () -> player);
    }
}

/*
 * Carries a game's block position, an integer kind, an NBT compound view and an open flag, and
 * CantinaNetwork passes it to ClientPayloads.gameState on arrival. The codec order (position,
 * var-int kind, compound tag, boolean) is the wire layout, so reordering record components or
 * codec entries breaks peers that share version "1". type() returns TYPE, which is distinct from
 * the game_action id.
 */
package com.talvotix.network;

import com.talvotix.TalvoTix;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Server→client snapshot of a game's state. */
public record GameStatePayload(BlockPos pos, int kind, CompoundTag view, boolean open)
        implements CustomPacketPayload {
    public static final Type<GameStatePayload> TYPE = new Type<>(TalvoTix.id("game_state"));

    public static final StreamCodec<FriendlyByteBuf, GameStatePayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, GameStatePayload::pos,
            ByteBufCodecs.VAR_INT, GameStatePayload::kind,
            ByteBufCodecs.COMPOUND_TAG, GameStatePayload::view,
            ByteBufCodecs.BOOL, GameStatePayload::open,
            GameStatePayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

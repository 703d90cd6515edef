/*
 * A client-to-server request to act on a game block, carrying the block position, an action code
 * and one integer argument. STREAM_CODEC writes these in that order, with both ints as
 * variable-length ints, and rebuilds the record through its canonical constructor. type() returns
 * the TYPE id that CantinaNetwork registers it under.
 */
package com.talvotix.network;

import com.talvotix.TalvoTix;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record GameActionPayload(BlockPos pos, int action, int arg) implements CustomPacketPayload {
    public static final Type<GameActionPayload> TYPE = new Type<>(TalvoTix.id("game_action"));

    public static final StreamCodec<FriendlyByteBuf, GameActionPayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, GameActionPayload::pos,
            ByteBufCodecs.VAR_INT, GameActionPayload::action,
            ByteBufCodecs.VAR_INT, GameActionPayload::arg,
            GameActionPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

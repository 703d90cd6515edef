// Stand-in for Minecraft's FriendlyByteBuf: an in-memory queue of written values, read back in order.
package net.minecraft.network;

import java.util.LinkedList;

import net.minecraft.nbt.CompoundTag;

public class FriendlyByteBuf {
    /**
     * Keeps the written objects rather than encoded bytes, unlike the game's buffer, so a read of
     * the wrong type throws.
     */
    private final LinkedList<Object> values = new LinkedList<>();

    private FriendlyByteBuf write(Object v) {
        values.add(v);
        return this;
    }

    private <T> T read(Class<T> type) {
        if (values.isEmpty()) throw new IndexOutOfBoundsException("Nothing left to read");
        Object v = values.poll();
        if (v != null && !type.isInstance(v)) throw new IllegalStateException("Expected " + type.getSimpleName() + ", found " + v);
        return type.cast(v);
    }

    public FriendlyByteBuf writeVarInt(int v) { return write(v); }

    public int readVarInt() { return read(Integer.class); }

    public FriendlyByteBuf writeLong(long v) { return write(v); }

    public long readLong() { return read(Long.class); }

    public FriendlyByteBuf writeBoolean(boolean v) { return write(v); }

    public boolean readBoolean() { return read(Boolean.class); }

    public FriendlyByteBuf writeNbt(CompoundTag tag) { return write(tag == null ? null : tag.copy()); }

    public CompoundTag readNbt() { return read(CompoundTag.class); }
}

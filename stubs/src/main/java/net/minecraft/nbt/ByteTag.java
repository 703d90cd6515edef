// Stand-in for Minecraft's NBT ByteTag: an immutable byte value.
package net.minecraft.nbt;

public record ByteTag(byte value) implements Tag {
    public byte getId() { return TAG_BYTE; }

    public ByteTag copy() { return this; }

    public String toString() { return value + "b"; }
}

// Stand-in for Minecraft's NBT LongTag: an immutable long value.
package net.minecraft.nbt;

public record LongTag(long value) implements Tag {
    public byte getId() { return TAG_LONG; }

    public LongTag copy() { return this; }

    public String toString() { return value + "L"; }
}

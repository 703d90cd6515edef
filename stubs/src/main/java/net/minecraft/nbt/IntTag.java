// Stand-in for Minecraft's NBT IntTag: an immutable int value.
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {
    public byte getId() { return TAG_INT; }

    public IntTag copy() { return this; }

    public String toString() { return String.valueOf(value); }
}

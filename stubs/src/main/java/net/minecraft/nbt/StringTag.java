// Stand-in for Minecraft's NBT StringTag: an immutable text value.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    public byte getId() { return TAG_STRING; }

    public StringTag copy() { return this; }

    public String toString() { return quote(value); }

    /**
     * Always double-quotes; Minecraft single-quotes text whose first quote is a double quote.
     */
    static String quote(String s) { return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}

// Stand-in for Minecraft's ChatFormatting: the § colour and style codes.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY('8'), BLUE('9'), RED('c'), ITALIC('o');

    private final char code;

    ChatFormatting(char code) { this.code = code; }

    public String toString() { return "\u00a7" + code; }

    public static String stripFormatting(String s) { return s == null ? null : s.replaceAll("(?i)\u00a7[0-9a-fk-or]", ""); }
}

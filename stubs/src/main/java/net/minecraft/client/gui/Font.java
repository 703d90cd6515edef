// Stand-in for Minecraft's Font: fixed 6-pixel glyphs, 9-pixel lines, greedy word wrap.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class Font {
    public final int lineHeight = 9;

    public int width(String s) { return ChatFormatting.stripFormatting(s).length() * 6; }

    public List<String> wrap(String s, int maxWidth) {
        List<String> lines = new ArrayList<>();
        String line = "";
        for (String word : s.split(" ")) {
            String next = line.isEmpty() ? word : line + " " + word;
            // A word wider than maxWidth stays whole on one line; Minecraft's Font would break it.
            if (!line.isEmpty() && width(next) > maxWidth) {
                lines.add(line);
                line = word;
            } else {
                line = next;
            }
        }
        lines.add(line);
        return lines;
    }

    public int wordWrapHeight(String s, int maxWidth) { return wrap(s, maxWidth).size() * lineHeight; }
}

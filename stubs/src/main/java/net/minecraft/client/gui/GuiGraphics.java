// Stand-in for Minecraft's GuiGraphics: records the text drawn, by position; fills draw nothing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private record Text(int x, int y, String s) {}
    private final List<Text> drawn = new ArrayList<>();

    public int drawString(Font font, String s, int x, int y, int color, boolean shadow) {
        if (!s.isEmpty()) drawn.add(new Text(x, y, s));
        return x + font.width(s);
    }

    public void drawCenteredString(Font font, String s, int x, int y, int color) {
        drawString(font, s, x - font.width(s) / 2, y, color, true);
    }

    public void drawWordWrap(Font font, Component text, int x, int y, int width, int color) {
        for (String line : font.wrap(text.getString(), width)) {
            drawString(font, line, x, y, color, false);
            y += font.lineHeight;
        }
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
    }

    // Host helper: the drawn text, one line per row (top to bottom), pieces on a row left to right.
    public List<String> lines() {
        List<Text> sorted = new ArrayList<>(drawn);
        sorted.sort(Comparator.comparingInt(Text::y).thenComparingInt(Text::x));
        List<String> out = new ArrayList<>();
        Integer row = null;
        for (Text t : sorted) {
            if (row != null && row == t.y) out.set(out.size() - 1, out.get(out.size() - 1) + "  " + t.s);
            else out.add(t.s);
            row = t.y;
        }
        return out;
    }
}

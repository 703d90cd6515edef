// Stand-in for Minecraft's client: the open screen, plus host helpers that read and press it as text.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.neoforge.network.PacketDistributor;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public Screen screen;

    public static Minecraft getInstance() { return INSTANCE; }

    public void setScreen(Screen s) {
        screen = s;
        // Screens here are always sized 427 by 240, where Minecraft uses the scaled window size.
        if (s != null) s.init(this, 427, 240);
    }

    public static String plain(String s) { return ChatFormatting.stripFormatting(s).trim(); }

    // Host helper: title, the text the screen draws (a line per row), then each button.
    public List<String> describeScreen() {
        List<String> out = new ArrayList<>();
        if (screen == null) return out;
        GuiGraphics g = new GuiGraphics();
        screen.render(g, 0, 0, 0f);
        out.add("screen: " + plain(screen.getTitle().getString()));
        for (String line : g.lines()) out.add(plain(line));
        for (Button b : screen.buttons())
            out.add("[" + plain(b.getMessage().getString()) + "]" + (b.active ? "" : " (inactive)"));
        return out;
    }

    // Host helper: presses the first active button with this label; false when there is none.
    public boolean click(String label) {
        if (screen == null) return false;
        for (Button b : screen.buttons()) {
            if (b.active && plain(b.getMessage().getString()).equals(plain(label))) {
                b.onPress();
                return true;
            }
        }
        return false;
    }

    // Host helper: Escape closes the screen through its onClose.
    public void esc() {
        if (screen != null) screen.onClose();
        PacketDistributor.flush();
    }
}

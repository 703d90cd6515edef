// Stand-in for Minecraft's MutableComponent: text plus appended siblings; styles are not kept.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text, key;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key) {
        this.text = text;
        this.key = key;
    }

    public MutableComponent append(String s) { return append(Component.literal(s)); }

    public MutableComponent append(Component c) {
        siblings.add(c);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting... formats) { return this; }

    public String getString() {
        StringBuilder b = new StringBuilder(key == null ? text : Language.getInstance().getOrDefault(key));
        siblings.forEach(s -> b.append(s.getString()));
        return b.toString();
    }

    public String toString() { return getString(); }
}

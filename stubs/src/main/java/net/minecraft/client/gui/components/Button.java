// Stand-in for Minecraft's Button: a label, an active flag and the press action (no mouse, so no bounds kept).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public class Button {
    private final Component message;
    private final OnPress onPress;
    public boolean active = true;

    protected Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }

    public Component getMessage() { return message; }

    public void onPress() {
        onPress.onPress(this);
        // Flushes PacketDistributor after every press, which Minecraft's Button does not do.
        PacketDistributor.flush();
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;

        Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder bounds(int x, int y, int width, int height) { return this; }

        public Button build() { return new Button(message, onPress); }
    }
}

// Stand-in for Minecraft's CreativeModeTab: a titled list of items built by its generator.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public final class CreativeModeTab {
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Builder b) { generator = b.generator; }

    public static Builder builder() { return new Builder(); }

    /**
     * The generator reruns on every call here. Minecraft builds a tab's contents once and caches
     * them.
     */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> out = new ArrayList<>();
        generator.accept(new ItemDisplayParameters(), stack -> out.add(stack));
        return out;
    }

    public static final class ItemDisplayParameters {}

    public interface Output {
        void accept(ItemStack stack);

        default void accept(ItemLike item) { accept(new ItemStack(item)); }
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters params, Output output);
    }

    public static final class Builder {
        private DisplayItemsGenerator generator;

        /**
         * The title and icon are dropped, so the tab keeps only its generator.
         */
        public Builder title(Component c) { return this; }

        public Builder icon(Supplier<ItemStack> s) { return this; }

        public Builder displayItems(DisplayItemsGenerator g) { generator = g; return this; }

        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }
}

// Stand-in for Minecraft's Containers: drops a stack as an item entity.
package net.minecraft.world;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        if (stack.isEmpty()) return;
        // One entity here; Minecraft splits the stack.
        ItemEntity e = new ItemEntity(level, x, y, z, stack.copy());
        level.addFreshEntity(e);
        stack.setCount(0);
    }
}

package com.talvotix;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** Boots the stand-in host once per test JVM (each test class gets its own) and lends the tests Dev's hands. */
public final class TestHost {
    public static MinecraftServer server;
    public static ServerPlayer dev;

    public static void boot(boolean companion) {
        // Later calls do nothing, so the companion flag of the first call wins for the whole JVM.
        if (server != null) return;
        server = MinecraftServer.start(companion);
        dev = server.player();
    }

    public static void ticks(int n) {
        for (int i = 0; i < n; i++) server.tick();
    }

    public static boolean said(String text) {
        return MinecraftServer.OUTPUT.stream().anyMatch(l -> l.contains(text));
    }

    public static void hold(ItemLike item, int n) {
        // Null empties the main hand.
        dev.setItemInHand(InteractionHand.MAIN_HAND, item == null ? ItemStack.EMPTY : new ItemStack(item, n));
    }

    public static void use(BlockPos pos) {
        dev.gameMode.useItemOn(pos);
    }

    /** Uses a spawn egg on the floor block and returns what hatched. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> T hatch(ItemLike egg, BlockPos floor) {
        hold(egg, 1);
        use(floor);
        List<Entity> all = dev.serverLevel().getAllEntities();
        // Assumes the egg spawned exactly one entity and that it comes last in the list. The cast
        // is unchecked.
        return (T) all.get(all.size() - 1);
    }

    public static List<String> screen() {
        return Minecraft.getInstance().describeScreen();
    }
}

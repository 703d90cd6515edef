// Stand-in for the game's start: loads the mods, starts the integrated server and reads console verbs from stdin.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

public final class Main {
    /**
     * The game's server entry point boots a dedicated server, while this one runs a scripted
     * session for one player.
     */
    public static void main(String[] args) throws IOException {
        MinecraftServer server = MinecraftServer.start(List.of(args).contains("--with-starwars"));
        ServerPlayer p = server.player();
        System.out.println("Loaded mods; Dev stands at 0 64 0 in minecraft:overworld. Type verbs, one a line.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.equals("quit")) break;
            try {
                run(server, p, line, line.split("\\s+"));
            } catch (RuntimeException e) {
                System.out.println("[error] " + line + ": " + e);
            }
        }
        server.logout(p);
        server.stop();
    }

    private static void run(MinecraftServer server, ServerPlayer p, String line, String[] a) {
        ServerLevel level = p.serverLevel();
        switch (a[0]) {
            case "give" -> {
                Item item = BuiltInRegistries.ITEM.getOptional(ResourceLocation.parse(a[1])).orElseThrow(() -> new IllegalArgumentException("unknown item"));
                ItemStack held = p.getMainHandItem();
                int n = a.length > 2 ? Integer.parseInt(a[2]) : 1;
                if (!held.isEmpty() && held.is(item)) {
                    held.grow(n);
                } else {
                    p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, n));
                    if (!held.isEmpty()) p.getInventory().add(held);
                }
            }
            case "place" -> {
                Block block = BuiltInRegistries.BLOCK.getOptional(ResourceLocation.parse(a[1])).orElseThrow(() -> new IllegalArgumentException("unknown block"));
                BlockPos pos = pos(a, 2);
                level.setBlock(pos, block.getStateForPlacement(new BlockPlaceContext(new UseOnContext(p, InteractionHand.MAIN_HAND,
                        new BlockHitResult(pos.getCenter(), Direction.UP, pos.below(), false)))), 3);
            }
            case "use" -> p.gameMode.useItemOn(pos(a, 1));
            case "break" -> p.gameMode.destroyBlock(pos(a, 1));
            case "sneak" -> p.setShiftKeyDown(a[1].equals("on"));
            case "useitem" -> p.gameMode.useItem();
            case "summon" -> {
                EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getOptional(ResourceLocation.parse(a[1])).orElseThrow(() -> new IllegalArgumentException("unknown entity"));
                Entity e = type.create(level);
                if (e == null) throw new IllegalArgumentException("can't summon " + a[1]);
                e.moveTo(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), 0, 0);
                if (e instanceof Mob mob) mob.finalizeSpawn(level, level.getCurrentDifficultyAt(e.blockPosition()), MobSpawnType.COMMAND, null);
                level.addFreshEntity(e);
                System.out.println("[summon] #" + e.getId() + " " + e.getName().getString());
            }
            case "entities" -> level.getAllEntities().forEach(e -> System.out.println(describe(e)));
            case "interact" -> p.gameMode.interact(entity(level, a[1]));
            case "attack" -> {
                Entity e = entity(level, a[1]);
                for (int i = a.length > 2 ? Integer.parseInt(a[2]) : 1; i > 0; i--) p.gameMode.attack(e);
            }
            case "tick" -> {
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) server.tick();
            }
            case "tp" -> {
                ServerLevel to = server.getLevel(ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(a[1])));
                if (to == null) throw new IllegalArgumentException("unknown dimension");
                server.teleport(p, to, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
            }
            case "me" -> me(p);
            case "screen" -> Minecraft.getInstance().describeScreen().forEach(System.out::println);
            case "click" -> {
                if (!Minecraft.getInstance().click(line.substring(6).trim())) System.out.println("[error] no active button " + line.substring(6).trim());
            }
            case "esc" -> Minecraft.getInstance().esc();
            default -> {
                if (!line.startsWith("/")) throw new IllegalArgumentException("unknown verb");
                // The chat screen takes the open screen's place, without closing it.
                Minecraft.getInstance().setScreen(null);
                server.runCommand(p, line.substring(1));
            }
        }
    }

    private static BlockPos pos(String[] a, int i) {
        return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    private static Entity entity(ServerLevel level, String n) {
        return level.getAllEntities().stream().filter(e -> e.getId() == Integer.parseInt(n)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no entity #" + n));
    }

    private static String describe(Entity e) {
        String s = "#" + e.getId() + " " + e.getName().getString() + " (" + BuiltInRegistries.ENTITY_TYPE.getKey(e.getType())
                + ") at " + e.blockPosition();
        if (e instanceof LivingEntity le) s += ", health " + le.getHealth() + ", pose " + le.getPose().name().toLowerCase();
        if (e instanceof Mob mob) s += ", target " + (mob.getTarget() == null ? "none" : mob.getTarget().getName().getString());
        String render = EntityRenderers.describe(e);
        return render == null ? s : s + ", " + render;
    }

    private static void me(ServerPlayer p) {
        System.out.println("health " + p.getHealth() + "/" + p.getMaxHealth() + ", food " + p.getFoodData().getFoodLevel()
                + ", saturation " + p.getFoodData().getSaturationLevel() + ", at " + p.blockPosition() + " in " + p.level().dimension());
        System.out.println("effects " + p.getActiveEffects());
        System.out.println("respawn " + (p.getRespawnPosition() == null ? "world spawn" : p.getRespawnPosition() + " in " + p.getRespawnDimension()));
        System.out.println("persistent data " + p.getPersistentData());
        for (int i = 0; i < p.getInventory().getContainerSize(); i++) {
            if (!p.getInventory().getItem(i).isEmpty()) System.out.println("slot " + i + (i == p.getInventory().selected ? " (hand)" : "") + ": " + p.getInventory().getItem(i));
        }
        if (!p.getMainHandItem().isEmpty()) {
            System.out.println("tooltip: " + p.getMainHandItem().getTooltipLines(Item.TooltipContext.EMPTY, p, TooltipFlag.NORMAL).stream()
                    .map(Component::getString).collect(Collectors.joining(" | ")));
        }
    }
}

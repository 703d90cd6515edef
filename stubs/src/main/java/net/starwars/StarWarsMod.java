// Stand-in for the companion Star Wars mod (mod id "starwars"): a bartender mob, the planet starwars:tatooine, a credits ledger, stats, dialogues and tables that only print.
package net.starwars;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("starwars")
public final class StarWarsMod {
    public static final ResourceKey<Level> TATOOINE = ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("starwars", "tatooine"));
    private static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, "starwars");
    public static final DeferredHolder<EntityType<?>, EntityType<Bartender>> BARTENDER = ENTITIES.register("bartender",
            () -> EntityType.Builder.of(Bartender::new, MobCategory.CREATURE).sized(.6f, 1.8f).build("bartender"));
    private static final Map<UUID, Integer> CREDITS = new HashMap<>();
    private static final Map<String, Integer> STATS = new HashMap<>();

    public StarWarsMod(IEventBus bus) {
        ENTITIES.register(bus);
        bus.addListener(EntityAttributeCreationEvent.class, e -> e.put(BARTENDER.get(), Mob.createMobAttributes().build()));
        MinecraftServer.DIMENSIONS.add(TATOOINE);
    }

    public static int balance(Player p) { return CREDITS.getOrDefault(p.getUUID(), 0); }

    public static boolean withdraw(Player p, int n) {
        if (balance(p) < n) return false;
        CREDITS.put(p.getUUID(), balance(p) - n);
        return true;
    }

    public static void deposit(Player p, int n, String reason) {
        CREDITS.put(p.getUUID(), balance(p) + n);
        MinecraftServer.output("[starwars] ledger +" + n + " for " + p.getGameProfile().getName() + ": " + reason);
    }

    public static void addStat(Player p, String stat, int n) { STATS.merge(p.getUUID() + "/" + stat, n, Integer::sum); }

    public static int getStat(Player p, String stat) { return STATS.getOrDefault(p.getUUID() + "/" + stat, 0); }

    public static boolean openDialogue(ServerPlayer p, String id) {
        p.sendSystemMessage(Component.literal("[starwars] dialogue " + id));
        return true;
    }

    public static void playTable(ServerPlayer p, String game, int stake) {
        p.sendSystemMessage(Component.literal("[starwars] table " + game + ", stake " + stake));
    }

    public static class Bartender extends PathfinderMob {
        public Bartender(EntityType<? extends Bartender> type, Level level) { super(type, level); }
    }
}

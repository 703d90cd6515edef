package com.talvotix.compat;

import com.talvotix.games.GameKind;
import com.talvotix.games.Games;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModList;
import net.starwars.StarWarsMod;

import org.jetbrains.annotations.Nullable;

/**
 * Bridge to the companion Star Wars mod: its credits, stats, entities, planets, dialogues and table
 * games when it is installed. Without it, credits and stats are kept in the player's persisted data,
 * which survives death.
 */
public final class StarWarsCompat {
    private StarWarsCompat() {}

    /**
     * This id is the namespace for swEntity and isPlanet, as well as the ModList check.
     */
    public static final String MOD_ID = "starwars";
    /**
     * WALLET and STATS are read only when the companion mod is absent. Both live under the
     * persisted player tag.
     */
    private static final String WALLET = "starwars_cantina_credits";
    private static final String STATS = "starwars_cantina_stats";

    public static boolean loaded() {
        return ModList.get().isLoaded(MOD_ID);
    }

    /** The entity type registered as starwars:name, or null. */
    public static @Nullable EntityType<?> swEntity(String name) {
        // Null when the id is not registered, for example when the companion mod is not installed.
        return BuiltInRegistries.ENTITY_TYPE.getOptional(ResourceLocation.fromNamespaceAndPath(MOD_ID, name)).orElse(null);
    }

    /** Planets are the companion mod's dimensions. */
    public static boolean isPlanet(Level level) {
        return level.dimension().location().getNamespace().equals(MOD_ID);
    }

    /** The dimension's path in title case, e.g. tatooine gives Tatooine. */
    public static String planetName(ResourceKey<Level> dim) {
        // Words split on "_", so "hoth_echo_base" gives "Hoth Echo Base". Empty pieces from
        // doubled underscores stay empty, which leaves two spaces.
        return Arrays.stream(dim.location().getPath().split("_"))
                .map(w -> w.isEmpty() ? w : Character.toUpperCase(w.charAt(0)) + w.substring(1))
                .collect(Collectors.joining(" "));
    }

    public static String fmt(int n) {
        return n + " \u00a2";
    }

    public static int balance(Player p) {
        return loaded() ? StarWarsMod.balance(p) : persisted(p).getInt(WALLET);
    }

    /** Takes n credits; false, and nothing taken, when the player has fewer. */
    public static boolean spend(Player p, int n) {
        if (loaded()) return StarWarsMod.withdraw(p, n);
        CompoundTag data = persisted(p);
        // A missing key reads as 0, so a player who never earned credits can't spend any positive
        // amount.
        if (data.getInt(WALLET) < n) return false;
        data.putInt(WALLET, data.getInt(WALLET) - n);
        return true;
    }

    public static void giveCredits(ServerPlayer p, int n, String reason) {
        if (loaded()) {
            StarWarsMod.deposit(p, n, reason);
        } else {
            CompoundTag data = persisted(p);
            data.putInt(WALLET, data.getInt(WALLET) + n);
        }
        p.displayClientMessage(Component.literal("\u00a76+" + fmt(n) + " \u00a77(" + reason + ")"), false);
    }

    public static void record(Player p, String stat, int n) {
        if (loaded()) {
            StarWarsMod.addStat(p, stat, n);
            return;
        }
        // getCompound hands back a new, unattached tag when STATS is absent. The put below is what
        // stores the first stat.
        CompoundTag stats = persisted(p).getCompound(STATS);
        stats.putInt(stat, stats.getInt(stat) + n);
        persisted(p).put(STATS, stats);
    }

    /** True when the companion mod opened the dialogue; callers fall back to chat lines otherwise. */
    public static boolean openDialogue(ServerPlayer p, String id) {
        // Short-circuits, so the companion mod is never called when it isn't loaded.
        return loaded() && StarWarsMod.openDialogue(p, id);
    }

    /** The companion mod's table when it is loaded, else the built-in game at the player's spot. */
    public static void playTable(ServerPlayer p, String game, int stake) {
        if (loaded()) {
            StarWarsMod.playTable(p, game, stake);
        } else {
            // Any name other than "pazaak" opens dejarik. The stake is not used on this path.
            Games.open(p, p.blockPosition(), "pazaak".equals(game) ? GameKind.PAZAAK : GameKind.DEJARIK);
        }
    }

    private static CompoundTag persisted(Player p) {
        CompoundTag root = p.getPersistentData();
        // The sub-tag is created on first use, so writes into the returned compound are kept with
        // the player.
        if (!root.contains(Player.PERSISTED_NBT_TAG)) root.put(Player.PERSISTED_NBT_TAG, new CompoundTag());
        return root.getCompound(Player.PERSISTED_NBT_TAG);
    }
}

// Stand-in for Minecraft's integrated server: its levels, the one player Dev, commands, ticking and text output.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    /** Every line the host printed, for tests to read. */
    public static final List<String> OUTPUT = new ArrayList<>();
    /** The levels the server creates; a mod may add its own while it loads. */
    public static final Set<ResourceKey<Level>> DIMENSIONS = new LinkedHashSet<>(List.of(Level.OVERWORLD));
    private static MinecraftServer instance;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final ServerPlayer player;

    private MinecraftServer() {
        instance = this;
        for (ResourceKey<Level> key : DIMENSIONS) levels.put(key, new ServerLevel(key));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        player = new ServerPlayer(this, overworld(), new GameProfile(UUID.nameUUIDFromBytes("Dev".getBytes()), "Dev"));
        player.moveTo(.5, 64, .5, 0, 0);
        overworld().addFreshEntity(player);
    }

    /** Loads the mods (the companion mod only when asked) and starts the server with its player. */
    public static MinecraftServer start(boolean withCompanion) {
        ModLoader.load(withCompanion);
        return new MinecraftServer();
    }

    public static MinecraftServer get() { return instance; }

    public ServerPlayer player() { return player; }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }

    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }

    public CommandDispatcher<CommandSourceStack> getCommandDispatcher() { return dispatcher; }

    /** Runs a command (without its slash) as the player, or as the server console when player is null. */
    public int runCommand(ServerPlayer source, String command) {
        try {
            return dispatcher.execute(command, new CommandSourceStack(source));
        } catch (CommandSyntaxException e) {
            output("[error] " + e.getMessage());
            return 0;
        }
    }

    /**
     * Only the Post events are posted; NeoForge also posts ServerTickEvent.Pre and
     * PlayerTickEvent.Pre.
     */
    public void tick() {
        for (ServerLevel level : levels.values()) level.tick();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
    }

    public void teleport(ServerPlayer p, ServerLevel to, double x, double y, double z) {
        ((ServerLevel) p.level()).removeEntity(p);
        to.addFreshEntity(p);
        p.moveTo(x, y, z, p.getYRot(), 0);
    }

    public void logout(ServerPlayer p) { NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(p)); }

    /**
     * Posts only ServerStoppedEvent; a NeoForge server posts ServerStoppingEvent first.
     */
    public void stop() { NeoForge.EVENT_BUS.post(new ServerStoppedEvent()); }

    /** Prints a line of the game's output, § formatting codes stripped. */
    public static void output(String line) {
        String plain = ChatFormatting.stripFormatting(line);
        OUTPUT.add(plain);
        System.out.println(plain);
    }
}

// Stand-in for Minecraft's ServerPlayer: messages print as [chat]/[actionbar]; respawn point; death and respawn.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerSetSpawnEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private ResourceKey<Level> respawnDimension = Level.OVERWORLD;
    private BlockPos respawnPosition;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        MinecraftServer.output((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
    }

    public void sendSystemMessage(Component message) { displayClientMessage(message, false); }

    public ResourceKey<Level> getRespawnDimension() { return respawnDimension; }

    public BlockPos getRespawnPosition() { return respawnPosition; }

    /** Posts PlayerSetSpawnEvent first; a cancelled event keeps the old spawn. */
    public void setRespawnPosition(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        if (NeoForge.EVENT_BUS.post(new PlayerSetSpawnEvent(this, pos == null ? Level.OVERWORLD : dimension, pos, forced)).isCanceled()) return;
        if (sendMessage && pos != null && !pos.equals(respawnPosition)) displayClientMessage(Component.literal("Respawn point set"), false);
        respawnDimension = pos == null ? Level.OVERWORLD : dimension;
        respawnPosition = pos;
    }

    /** Respawns at once at the respawn point (or world spawn), keeping what the game keeps through death. */
    @Override
    public void die(DamageSource source) {
        // Minecraft keeps the dead player and builds a new ServerPlayer on respawn; here the same
        // object is reset and moved, so references to it stay valid.
        sendSystemMessage(Component.literal(getGameProfile().getName() + " died"));
        attachments.keySet().removeIf(type -> !type.copyOnDeath());
        CompoundTag persisted = getPersistentData().getCompound(PERSISTED_NBT_TAG);
        getPersistentData().getAllKeys().clear();
        if (!persisted.isEmpty()) getPersistentData().put(PERSISTED_NBT_TAG, persisted);
        removeAllEffects();
        resetFoodData();
        setHealth(getMaxHealth());
        ServerLevel target = respawnPosition == null ? null : server.getLevel(respawnDimension);
        // World spawn is fixed at 0, 64, 0 here; Minecraft uses the overworld's stored spawn
        // position.
        BlockPos at = target == null ? new BlockPos(0, 64, 0) : respawnPosition;
        server.teleport(this, target == null ? server.overworld() : target, at.getX() + .5, at.getY(), at.getZ() + .5);
    }
}

/*
 * Runs the renting flow and the server events around it. rent is called from the bunk block and
 * updates both the bunk's block entity and the player's RoomData attachment, which must agree on
 * position and expiry. The player tick later reads that attachment to expire or drop the room and
 * clear the respawn point. The sleep and spawn handlers stop beds on planet levels from letting
 * players sleep or set spawn, and a static flag lets rent's own respawn change skip the spawn
 * handler.
 */
package com.talvotix.inn;

import com.talvotix.TalvoTix;
import com.talvotix.compat.StarWarsCompat;
import com.talvotix.registry.ModAttachments;
import com.talvotix.registry.ModBlocks;
import com.talvotix.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.CanPlayerSleepEvent;
import net.neoforged.neoforge.event.entity.player.PlayerSetSpawnEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Renting cantina bunks, expiring rentals, and keeping beds from setting
 * spawn points on planets.
 */
@EventBusSubscriber(modid = TalvoTix.MOD_ID)
public final class Rooms {
    private Rooms() {}

    /**
     * Charged once per rent call, whether it starts a rental or extends one.
     */
    public static final int PRICE_PER_DAY = 40;
    /**
     * One game day in ticks; each paid rent adds exactly this much.
     */
    private static final long DAY = 24000;

    private static boolean settingOurSpawn; // set while rent() sets the respawn point, so setSpawn leaves it alone

    /**
     * Checks run in order: occupancy, headroom, then payment. A rent refused by the first two
     * checks never reaches the payment call, and one refused at payment leaves the bunk and
     * RoomData untouched.
     */
    static void rent(ServerPlayer player, BlockPos pos, RentalBunkBlockEntity bunk) {
        ServerLevel level = player.serverLevel();
        long now = level.getGameTime();
        if (bunk.takenBySomeoneElse(player.getUUID(), now)) {
            player.displayClientMessage(
                Component.literal(
                    "\u00A77This bunk is rented by \u00A7f" + bunk.renterName
                        + "\u00A77 for another " + hours(bunk.until - now) + "."
                ), true
            );
            return;
        }
        // Both blocks above the bunk must have no collision shape, giving the two-block space a
        // player needs at the respawn point placed there.
        if (!(level.getBlockState(pos.above()).getCollisionShape(level, pos.above()).isEmpty()
            && level.getBlockState(pos.above(2)).getCollisionShape(level, pos.above(2)).isEmpty())) {
            player.displayClientMessage(
                Component.literal("\u00A7cThere's no room to sleep on this bunk."), true
            );
            return;
        }
        if (!StarWarsCompat.spend(player, PRICE_PER_DAY)) {
            player.displayClientMessage(
                Component.literal("\u00A7cA night here costs " + StarWarsCompat.fmt(PRICE_PER_DAY) + "."),
                true
            );
            return;
        }
        RoomData room = player.getData(ModAttachments.ROOM);
        // Only a still-valid rental by the same player is extended. For example, until = now +
        // 5000 becomes now + 29000, reported as 29 hours. A lapsed rental by the same player
        // restarts at now + DAY and gets a new key.
        boolean extend = player.getUUID().equals(bunk.renter) && bunk.until > now;
        bunk.renter = player.getUUID();
        bunk.renterName = player.getGameProfile().getName();
        bunk.until = (extend ? bunk.until : now) + DAY;
        bunk.setChanged();
        // A player can own only one room at a time.
        if (room.has() && !(room.dim.equals(level.dimension().location().toString()) && room.bunk.equals(pos))) {
            releaseOld(player, room);
        }
        room.dim = level.dimension().location().toString();
        room.bunk = pos;
        room.until = bunk.until;

        // The finally clears the flag even if the call throws; otherwise every later spawn change
        // would skip setSpawn's bed check.
        settingOurSpawn = true;
        try { // the block above the bunk, so we respawn standing on it
            // Forced, so the point stays valid with no bed or anchor there. The final false
            // suppresses the spawn-set message.
            player.setRespawnPosition(level.dimension(), pos.above(), player.getYRot(), true, false);
        } finally {
            settingOurSpawn = false;
        }
        // The rested bonus below applies on every successful rent, extensions included.
        player.heal(10.0f);
        player.getFoodData().eat(6, 0.8f);
        player.removeEffect(MobEffects.POISON);
        player.removeEffect(MobEffects.WITHER);
        player.removeEffect(MobEffects.MOVEMENT_SLOWDOWN);
        player.removeEffect(MobEffects.WEAKNESS);
        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 600, 0, true, false, true));
        player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 3600, 0, true, false, true));
        level.playSound(
            null, pos, SoundEvents.ARMOR_EQUIP_LEATHER.value(), SoundSource.BLOCKS, 1.0f, 1.0f
        );
        player.displayClientMessage(
            Component.literal(
                "\u00A76" + (extend ? "Rent extended" : "Room rented") + " \u00A77("
                    + StarWarsCompat.fmt(PRICE_PER_DAY) + "). Well rested! You'll wake up here for the next "
                    + hours(bunk.until - now) + "."
            ), false
        );
        // Extensions reuse the key already handed out, so only a new rental gives one.
        if (!extend) {
            giveKey(player, level, pos);
        }
    }

    private static void giveKey(ServerPlayer player, ServerLevel level, BlockPos pos) {
        ItemStack key = new ItemStack(ModItems.ROOM_KEY.get());
        key.set(
            DataComponents.CUSTOM_NAME,
            Component.literal(
                "Room key: " + StarWarsCompat.planetName(level.dimension())
                    + " " + pos.getX() + ", " + pos.getY() + ", " + pos.getZ()
            )
        );
        // Drops the key at the player when the inventory has no space for it.
        if (!player.getInventory().add(key)) {
            player.drop(key, false);
        }
    }

    /**
     * In an unloaded chunk or an unknown dimension the old bunk entity is left as is, and its
     * expiry later frees it through takenBySomeoneElse. The entity is cleared only if this player
     * still holds it, while RoomData is cleared in every case.
     */
    private static void releaseOld(ServerPlayer player, RoomData room) {
        ServerLevel level = player.server.getLevel(
            ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(room.dim))
        );
        if (level != null && level.isLoaded(room.bunk)
            && level.getBlockEntity(room.bunk) instanceof RentalBunkBlockEntity bunk
            && player.getUUID().equals(bunk.renter)) {
            bunk.renter = null;
            bunk.until = 0;
            bunk.setChanged();
        }
        room.clear();
    }

    /**
     * Converts game ticks to whole hours at 1000 ticks an hour, rounded down with a floor of 1.
     * For example, 23500 gives 23 hours and 500 gives 1 hour.
     */
    private static String hours(long ticks) {
        long h = Math.max(1, ticks / 1000);
        return h + " hour" + (h == 1 ? "" : "s");
    }

    @SubscribeEvent
    public static void tick(PlayerTickEvent.Post event) {
        // Checks only once every 100 ticks of the player's own tick count.
        if (!(event.getEntity() instanceof ServerPlayer player) || player.tickCount % 100 != 0) {
            return;
        }
        RoomData room = player.getData(ModAttachments.ROOM);
        if (!room.has()) {
            return;
        }
        ResourceKey<Level> dim = ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(room.dim));
        ServerLevel level = player.server.getLevel(dim);
        // Expiry is compared against the game time of the level the player is in now, not the
        // bunk's level.
        long now = player.serverLevel().getGameTime();

        boolean expired = now >= room.until;
        // Also out if the bunk itself is gone. Only trust that for loaded chunks.
        boolean gone = level != null && level.isLoaded(room.bunk)
            && !level.getBlockState(room.bunk).is(ModBlocks.RENTAL_BUNK.get());
        if (!expired && !gone) {
            return;
        }
        // Only reset the respawn point if it still points at this bunk.
        if (dim.equals(player.getRespawnDimension()) && room.bunk.above().equals(player.getRespawnPosition())) {
            player.setRespawnPosition(Level.OVERWORLD, null, 0, false, false);
        }
        player.sendSystemMessage(
            Component.literal(
                gone
                    ? "\u00A77Your cantina bunk is gone. You'll respawn at world spawn."
                    : "\u00A77Your cantina room's rent has run out. You'll respawn at world spawn."
            )
        );
        // The bunk entity is not touched here; its stored expiry already lets other players rent
        // it.
        room.clear();
    }

    @SubscribeEvent
    public static void canSleep(CanPlayerSleepEvent event) {
        if (!StarWarsCompat.isPlanet(event.getLevel())) {
            return;
        }
        // Refusing with a problem stops the sleep on planet levels; the message tells the player
        // to rent a bunk instead.
        event.setProblem(Player.BedSleepingProblem.OTHER_PROBLEM);
        event.getEntity().displayClientMessage(
            Component.literal(
                "\u00A77Beds don't do much out here. \u00A7fRent a bunk at a cantina "
                    + "\u00A77to respawn on this world."
            ), true
        );
    }

    @SubscribeEvent
    public static void setSpawn(PlayerSetSpawnEvent event) {
        // Clearing a spawn with a null position always passes, so the tick handler's reset is
        // never cancelled here.
        if (settingOurSpawn || event.getNewSpawn() == null
            || !(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        ServerLevel level = player.server.getLevel(event.getSpawnLevel());
        // Cancels only when the new point is a bed block on a planet level. Non-bed points, and
        // beds in other levels, go through.
        if (level != null && StarWarsCompat.isPlanet(level)
            && level.getBlockState(event.getNewSpawn()).getBlock() instanceof BedBlock) {
            event.setCanceled(true);
        }
    }
}

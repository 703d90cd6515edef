/*
 * Exercises the cantina rental bunk end to end through TestHost: Dev uses bunk blocks by position,
 * then the tests read his credit balance, respawn point, room keys, the ROOM attachment and the
 * bunk block entity. Renting ties two sets of state together: the player's RoomData (dimension,
 * bunk position, expiry tick) and the bunk's renter, renterName and until. The assertions check
 * that the two agree. reset registers the planet dimension, boots, clears logged output, empties
 * the main inventory and sets the balance to exactly 100 credits, so every credit figure below
 * starts from that value.
 */
package com.talvotix.inn;

import static com.talvotix.TestHost.dev;
import static com.talvotix.TestHost.said;
import static com.talvotix.TestHost.ticks;
import static com.talvotix.TestHost.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvotix.TestHost;
import com.talvotix.compat.StarWarsCompat;
import com.talvotix.registry.ModAttachments;
import com.talvotix.registry.ModBlocks;
import com.talvotix.registry.ModItems;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RoomsTest {
    /**
     * Dimension key starwars:tatooine; beds are refused there while bunks still rent, and room
     * keys name it Tatooine.
     */
    private static final ResourceKey<Level> PLANET = ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("starwars", "tatooine"));

    @BeforeEach
    void reset() {
        // The planet is registered ahead of boot; bedsRefuseOnPlanetsOnly later fetches its level
        // through this key.
        MinecraftServer.DIMENSIONS.add(PLANET);
        TestHost.boot(false);
        MinecraftServer.OUTPUT.clear();
        // Empties slots 0 to 35 so a newly given room key lands in slot 0, which the key-name
        // assertions read.
        for (int i = 0; i < 36; i++) dev.getInventory().items.set(i, ItemStack.EMPTY);
        // Spending the whole balance zeroes it, so after the grant below each test starts at
        // exactly 100 credits.
        StarWarsCompat.spend(dev, StarWarsCompat.balance(dev));
        StarWarsCompat.giveCredits(dev, 100, "test");
    }

    /**
     * Places a rental bunk with update flag 3 and casts whatever block entity sits there, so the
     * block is expected to create a RentalBunkBlockEntity.
     */
    private static RentalBunkBlockEntity bunk(ServerLevel level, BlockPos pos) {
        level.setBlock(pos, ModBlocks.RENTAL_BUNK.get().defaultBlockState(), 3);
        return (RentalBunkBlockEntity) level.getBlockEntity(pos);
    }

    /**
     * Counts inventory stacks holding room keys, not the items in them; zero after refusals means
     * no key was handed out.
     */
    private static long keys() {
        return dev.getInventory().items.stream().filter(s -> s.is(ModItems.ROOM_KEY.get())).count();
    }

    @Test
    void rentingABunkSetsTheSpawnAndGivesAKey() {
        BlockPos pos = new BlockPos(3, 64, 0);
        RentalBunkBlockEntity bunk = bunk(dev.serverLevel(), pos);
        use(pos);
        // A night costs 40 credits: 100 minus 40 leaves 60, the same price the refusal message in
        // refusalsTakeNothing names.
        assertEquals(60, StarWarsCompat.balance(dev));
        // Respawn is set one block above the bunk, not on it.
        assertEquals(pos.above(), dev.getRespawnPosition());
        assertTrue(dev.hasEffect(MobEffects.REGENERATION) && dev.hasEffect(MobEffects.ABSORPTION));
        // The key's name is the dimension's display name plus the bunk coordinates; for
        // minecraft:overworld that reads Overworld.
        assertEquals("Room key: Overworld 3, 64, 0", dev.getInventory().getItem(0).get(DataComponents.CUSTOM_NAME).getString());
        RoomData room = dev.getData(ModAttachments.ROOM);
        assertEquals("minecraft:overworld", room.dim);
        assertEquals(pos, room.bunk);
        // Player attachment and bunk hold the same expiry tick.
        assertEquals(bunk.until, room.until);
        assertEquals("Dev", bunk.renterName);
    }

    @Test
    void refusalsTakeNothing() {
        RentalBunkBlockEntity taken = bunk(dev.serverLevel(), new BlockPos(10, 64, 0));
        taken.renter = UUID.randomUUID();
        taken.renterName = "Han";
        // 5000 ticks ahead is reported as 5 hours, one in-game hour per 1000 ticks.
        taken.until = dev.level().getGameTime() + 5000;
        use(new BlockPos(10, 64, 0));
        assertTrue(said("This bunk is rented by Han for another 5 hours."));
        bunk(dev.serverLevel(), new BlockPos(12, 64, 0));
        // Stone at y 66 fills the space a player standing on pos.above() at y 65 would take, so
        // this bunk refuses.
        dev.serverLevel().setBlock(new BlockPos(12, 66, 0), Blocks.STONE.defaultBlockState(), 3);
        use(new BlockPos(12, 64, 0));
        assertTrue(said("There's no room to sleep on this bunk."));
        // 100 minus 70 leaves 30, below the 40 price; the balance must still be 30 afterwards.
        StarWarsCompat.spend(dev, 70);
        bunk(dev.serverLevel(), new BlockPos(14, 64, 0));
        use(new BlockPos(14, 64, 0));
        assertTrue(said("A night here costs 40 ¢."));
        assertEquals(30, StarWarsCompat.balance(dev));
        // None of the three refusals handed out a key.
        assertEquals(0, keys());
    }

    @Test
    void extendingReleasingAndExpiry() {
        BlockPos first = new BlockPos(20, 64, 0), second = new BlockPos(22, 64, 0);
        RentalBunkBlockEntity a = bunk(dev.serverLevel(), first), b = bunk(dev.serverLevel(), second);
        // Tops Dev up to 200 so every rental in this test can be paid.
        StarWarsCompat.giveCredits(dev, 100, "test");
        use(first);
        long until = a.until;
        // Using the bunk one already rents adds 24000 ticks, one full day, to until and gives no
        // second key.
        use(first);
        assertEquals(until + 24000, a.until);
        assertEquals(1, keys());
        // Renting another bunk frees the first one: its renter is cleared and the room attachment
        // now points at second.
        use(second);
        assertNull(a.renter);
        assertEquals(second, dev.getData(ModAttachments.ROOM).bunk);
        // A lethal hit respawns Dev standing on the rented bunk.
        dev.hurt(new DamageSource(null), 100);
        assertEquals(second.above(), dev.blockPosition());
        // Runs to 100 ticks past the bunk's expiry; the cast to int assumes the remaining rent
        // fits in an int. Expiry sends its notice and clears the respawn point.
        ticks((int) (b.until - dev.level().getGameTime()) + 100);
        assertTrue(said("Your cantina room's rent has run out."));
        assertNull(dev.getRespawnPosition());
        BlockPos third = new BlockPos(24, 64, 0);
        bunk(dev.serverLevel(), third);
        use(third);
        // Breaking a rented bunk has its own notice and also clears the respawn point within 100
        // ticks.
        dev.gameMode.destroyBlock(third);
        ticks(100);
        assertTrue(said("Your cantina bunk is gone."));
        assertNull(dev.getRespawnPosition());
    }

    @Test
    void bedsRefuseOnPlanetsOnly() {
        dev.serverLevel().setBlock(new BlockPos(30, 64, 0), Blocks.RED_BED.defaultBlockState(), 3);
        use(new BlockPos(30, 64, 0));
        // In the overworld a vanilla bed still sets the respawn point at the bed's own position.
        assertEquals(new BlockPos(30, 64, 0), dev.getRespawnPosition());
        ServerLevel planet = dev.server.getLevel(PLANET);
        dev.server.teleport(dev, planet, 0, 64, 0);
        planet.setBlock(new BlockPos(1, 64, 0), Blocks.RED_BED.defaultBlockState(), 3);
        // On the planet the bed is refused and the earlier overworld respawn point is kept.
        use(new BlockPos(1, 64, 0));
        assertTrue(said("Beds don't do much out here."));
        assertEquals(new BlockPos(30, 64, 0), dev.getRespawnPosition());
        bunk(planet, new BlockPos(3, 64, 0));
        // Bunks still rent on the planet; the key names it Tatooine, and slot 0 is free because
        // reset emptied the inventory.
        use(new BlockPos(3, 64, 0));
        assertEquals("Room key: Tatooine 3, 64, 0", dev.getInventory().getItem(0).get(DataComponents.CUSTOM_NAME).getString());
        dev.server.teleport(dev, dev.server.overworld(), .5, 64, .5);
    }

    @Test
    void roomAndBunkSurviveSaveAndLoad() {
        RentalBunkBlockEntity bunk = bunk(dev.serverLevel(), new BlockPos(40, 64, 0));
        use(new BlockPos(40, 64, 0));
        RoomData room = new RoomData();
        // Round-trips RoomData through its NBT form with an empty registry lookup and reads the
        // copy back.
        room.deserializeNBT(HolderLookup.Provider.EMPTY, dev.getData(ModAttachments.ROOM).serializeNBT(HolderLookup.Provider.EMPTY));
        assertEquals(new BlockPos(40, 64, 0), room.bunk);
        assertEquals(bunk.until, room.until);
        RentalBunkBlockEntity loaded = new RentalBunkBlockEntity(bunk.getBlockPos(), bunk.getBlockState());
        // A fresh block entity loaded from the saved tag must carry the same renter and until.
        loaded.loadWithComponents(bunk.saveWithoutMetadata(HolderLookup.Provider.EMPTY), HolderLookup.Provider.EMPTY);
        assertEquals(dev.getUUID(), loaded.renter);
        assertEquals(bunk.until, loaded.until);
        // A different player id is reported as blocked by the reloaded bunk.
        assertTrue(loaded.takenBySomeoneElse(UUID.randomUUID(), 0));
    }
}

/*
 * Drives the brewing keg as the host's player would: filling it one item per use, brewing over
 * server ticks, drawing with bottles, drinking the result, tipping out or breaking an unfinished
 * keg, and round-tripping its saved tag. reset empties the 36 main inventory slots and clears
 * OUTPUT, so counts and said checks see only this test's effects. Each test places its kegs at its
 * own x positions, so kegs from other tests do not interfere.
 */
package com.talvotix.drink;

import static com.talvotix.TestHost.dev;
import static com.talvotix.TestHost.hold;
import static com.talvotix.TestHost.said;
import static com.talvotix.TestHost.ticks;
import static com.talvotix.TestHost.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvotix.TestHost;
import com.talvotix.registry.ModBlocks;
import com.talvotix.registry.ModItems;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BrewingTest {
    @BeforeEach
    void reset() {
        TestHost.boot(false);
        MinecraftServer.OUTPUT.clear();
        for (int i = 0; i < 36; i++) dev.getInventory().items.set(i, ItemStack.EMPTY);
    }

    /**
     * Places a fresh keg at (x, 64, 5) with flag 3, which updates neighbours and notifies clients.
     */
    private static BlockPos keg(int x) {
        BlockPos pos = new BlockPos(x, 64, 5);
        dev.serverLevel().setBlock(pos, ModBlocks.BREWING_KEG.get().defaultBlockState(), 3);
        return pos;
    }

    /**
     * Holds a fresh one-item stack before each use, so every use offers exactly one item.
     */
    private static void fill(BlockPos keg, Item item, int times) {
        for (int i = 0; i < times; i++) {
            hold(item, 1);
            use(keg);
        }
    }

    private static int count(Item item) {
        return dev.getInventory().items.stream().filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    /**
     * Item entities within one block of the keg's centre, as sorted strings, so assertions don't
     * depend on spawn order.
     */
    private static List<String> drops(BlockPos keg) {
        return dev.serverLevel().getEntitiesOfClass(ItemEntity.class, new AABB(keg.getCenter(), keg.getCenter()).inflate(1))
                .stream().map(e -> e.getItem().toString()).sorted().toList();
    }

    @Test
    void brewsFromAnEmptyKegToThreeDrawnDrinks() {
        BlockPos keg = keg(0);
        fill(keg, Items.WHEAT, 3);
        fill(keg, Items.SUGAR, 1);
        assertTrue(said("The keg starts brewing Corellian Ale."));
        // Brewing takes 1200 ticks: 1199 of 1200 shows 99%, so the percentage is rounded down, and
        // one more tick makes it ready.
        ticks(1199);
        hold(null, 0);
        use(keg);
        assertTrue(said("Brewing Corellian Ale... 99%"));
        ticks(1);
        use(keg);
        assertTrue(said("Corellian Ale is ready: 3 servings. Use a glass bottle."));
        hold(Items.GLASS_BOTTLE, 3);
        // Three bottles draw the three servings, after which the keg reports empty.
        for (int i = 0; i < 3; i++) use(keg);
        assertEquals(3, count(ModItems.CORELLIAN_ALE.get()));
        hold(null, 0);
        use(keg);
        assertTrue(said("Empty. Blue milk"));
    }

    @Test
    void drinkingGivesEffectsFoodAndTheBottleBack() {
        // Food starts at 10 so the drink's gain shows; it ends at 12.
        dev.getFoodData().setFoodLevel(10);
        hold(ModItems.CORELLIAN_ALE.get(), 2);
        assertEquals(List.of("Corellian Ale", "Strength (60s)", "Resistance (30s)", "Nausea (10s)", "Strong. Patrons may take it badly."),
                dev.getMainHandItem().getTooltipLines(Item.TooltipContext.EMPTY, dev, TooltipFlag.NORMAL).stream().map(Component::getString).toList());
        dev.gameMode.useItem();
        // Drinking finishes on the 32nd tick after useItem; one tick earlier no effect is present.
        ticks(31);
        assertFalse(dev.hasEffect(MobEffects.DAMAGE_BOOST));
        ticks(1);
        assertTrue(dev.hasEffect(MobEffects.DAMAGE_BOOST) && dev.hasEffect(MobEffects.DAMAGE_RESISTANCE) && dev.hasEffect(MobEffects.CONFUSION));
        assertEquals(12, dev.getFoodData().getFoodLevel());
        // One of the two ales is used up, and a glass bottle comes back into the emptied
        // inventory.
        assertEquals(1, dev.getMainHandItem().getCount());
        assertEquals(1, count(Items.GLASS_BOTTLE));
    }

    @Test
    void recipeRulesRefuseWhatFitsNoDrink() {
        assertTrue(Drink.fits(Map.of(Items.WHEAT, 3), Items.SUGAR));
        assertFalse(Drink.fits(Map.of(Items.WHEAT, 3), Items.WHEAT));
        assertFalse(Drink.fits(Map.of(Items.WHEAT, 1), Items.COD));
        // matching needs an exact recipe: two wheat and one sugar is one wheat short of Corellian
        // Ale, so it gives null.
        assertNull(Drink.matching(Map.of(Items.WHEAT, 2, Items.SUGAR, 1)));
        assertEquals(Drink.SPOTCHKA, Drink.matching(Map.of(Items.SUGAR, 1, Items.COD, 1, Items.GLOW_BERRIES, 2)));
        hold(Items.STONE, 1);
        use(keg(2));
        assertTrue(said("That doesn't go in any drink you know."));
        // A refused item stays in the hand.
        assertEquals(1, dev.getMainHandItem().getCount());
    }

    @Test
    void tippingOutAndBreakingGiveAnUnfinishedFillBack() {
        BlockPos keg = keg(4);
        // Milk goes in, and the empty bucket returns to the inventory.
        fill(keg, Items.MILK_BUCKET, 1);
        assertEquals(1, count(Items.BUCKET));
        fill(keg, Items.SUGAR, 1);
        hold(null, 0);
        dev.setShiftKeyDown(true);
        use(keg);
        dev.setShiftKeyDown(false);
        assertTrue(said("You tip the keg out."));
        assertEquals(List.of("1 Sugar"), drops(keg));
        BlockPos other = keg(8);
        fill(other, Items.WHEAT, 2);
        // Breaking an unfinished keg drops its fill beside the keg item; once brewing has started,
        // only the keg drops.
        dev.gameMode.destroyBlock(other);
        assertEquals(List.of("1 Brewing Keg", "2 Wheat"), drops(other));
        BlockPos brewing = keg(12);
        fill(brewing, Items.WHEAT, 3);
        fill(brewing, Items.SUGAR, 1);
        dev.gameMode.destroyBlock(brewing);
        assertEquals(List.of("1 Brewing Keg"), drops(brewing));
    }

    @Test
    void kegKeepsItsStateThroughSaveAndLoad() {
        BlockPos filling = keg(16), brewing = keg(18);
        fill(filling, Items.WHEAT, 2);
        fill(brewing, Items.WHEAT, 3);
        fill(brewing, Items.SUGAR, 1);
        // 600 ticks is half of the 1200-tick brew, hence 50% after reload.
        ticks(600);
        MinecraftServer.OUTPUT.clear();
        for (BlockPos pos : List.of(filling, brewing)) {
            // Each tag is loaded into a new entity that was never in the level, so the status
            // lines come only from the saved tag.
            CompoundTag tag = dev.serverLevel().getBlockEntity(pos).saveWithoutMetadata(HolderLookup.Provider.EMPTY);
            BrewingKegBlockEntity loaded = new BrewingKegBlockEntity(pos, ModBlocks.BREWING_KEG.get().defaultBlockState());
            loaded.loadWithComponents(tag, HolderLookup.Provider.EMPTY);
            loaded.status(dev, false);
        }
        assertEquals(List.of("[actionbar] In the keg: 2× Wheat (sneak-use to tip it out)", "[actionbar] Brewing Corellian Ale... 50%"),
                MinecraftServer.OUTPUT);
    }
}

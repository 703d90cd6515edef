/*
 * Registers the mod's items and its creative tab. Three drink items wrap constants of one enum,
 * block items reuse the ids of blocks held in another register, and spawn eggs point at entity
 * holders so entity types are resolved lazily. The tab's display callback reads each item holder,
 * so it works only after items are registered.
 */
package com.talvotix.registry;

import com.talvotix.TalvoTix;
import com.talvotix.drink.Drink;
import com.talvotix.drink.DrinkItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    private ModItems() {}

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(TalvoTix.MOD_ID);

    /**
     * Creative tabs have their own registry, hence a separate deferred register next to the item
     * one.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, TalvoTix.MOD_ID);

    // --- Drinks ---
    public static final DeferredItem<DrinkItem> BLUE_MILK =
            ITEMS.register("blue_milk", () -> new DrinkItem(Drink.BLUE_MILK));
    public static final DeferredItem<DrinkItem> CORELLIAN_ALE =
            ITEMS.register("corellian_ale", () -> new DrinkItem(Drink.CORELLIAN_ALE));
    public static final DeferredItem<DrinkItem> SPOTCHKA =
            ITEMS.register("spotchka", () -> new DrinkItem(Drink.SPOTCHKA));

    /** Map a {@link Drink} to its registered item. */
    public static Item drink(Drink d) {
        return switch (d) {
            case BLUE_MILK -> BLUE_MILK.get();
            case CORELLIAN_ALE -> CORELLIAN_ALE.get();
            case SPOTCHKA -> SPOTCHKA.get();
        };
    }

    // --- Utility ---
    public static final DeferredItem<Item> ROOM_KEY =
            ITEMS.register("room_key", () -> new Item(new Item.Properties().stacksTo(1)));

    // --- Block items ---
    public static final DeferredItem<BlockItem> BREWING_KEG = ITEMS.registerSimpleBlockItem(ModBlocks.BREWING_KEG);
    /**
     * Like the keg above, each block item takes its block holder's id as its own name and gets
     * default item properties.
     */
    public static final DeferredItem<BlockItem> PAZAAK_TABLE = ITEMS.registerSimpleBlockItem(ModBlocks.PAZAAK_TABLE);
    public static final DeferredItem<BlockItem> DEJARIK_TABLE = ITEMS.registerSimpleBlockItem(ModBlocks.DEJARIK_TABLE);
    public static final DeferredItem<BlockItem> RENTAL_BUNK = ITEMS.registerSimpleBlockItem(ModBlocks.RENTAL_BUNK);

    // --- Spawn eggs ---
    public static final DeferredItem<DeferredSpawnEggItem> PATRON_SPAWN_EGG = ITEMS.register("patron_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.PATRON, 0x7A5C3A, 0x5FA3D6, new Item.Properties()));
    /**
     * The two hex ints are the egg's base and spot colours, and the entity holder is passed
     * unresolved, so the egg does not need the entity type to exist when the item is built.
     */
    public static final DeferredItem<DeferredSpawnEggItem> MUSICIAN_SPAWN_EGG = ITEMS.register("musician_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.MUSICIAN, 0xE2C9B8, 0x8A3E2E, new Item.Properties()));

    /**
     * The title is a translation key looked up in the language files, and the icon supplier is
     * lazy, so the blue milk holder is read only when the icon is needed.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB = TABS.register("cantina",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.starwars_cantina"))
                    .icon(() -> new ItemStack(BLUE_MILK.get()))
                    .displayItems((params, out) -> {
                        // Entries appear in the tab in the order accepted here, and an item
                        // registered above but not accepted, such as the room key, does not appear
                        // in this tab.
                        out.accept(BLUE_MILK.get());
                        out.accept(CORELLIAN_ALE.get());
                        out.accept(SPOTCHKA.get());
                        out.accept(BREWING_KEG.get());
                        out.accept(PAZAAK_TABLE.get());
                        out.accept(DEJARIK_TABLE.get());
                        out.accept(RENTAL_BUNK.get());
                        out.accept(PATRON_SPAWN_EGG.get());
                        out.accept(MUSICIAN_SPAWN_EGG.get());
                    }).build());
}

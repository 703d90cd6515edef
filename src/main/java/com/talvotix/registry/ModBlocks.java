/*
 * Declares the mod's four blocks in one deferred register: the brewing keg, a pazaak table and a
 * dejarik table that share GameTableBlock and differ only by GameKind, and the rental bunk.
 */
package com.talvotix.registry;

import com.talvotix.TalvoTix;
import com.talvotix.drink.BrewingKegBlock;
import com.talvotix.games.GameKind;
import com.talvotix.games.GameTableBlock;
import com.talvotix.inn.RentalBunkBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {
    private ModBlocks() {}

    /**
     * Blocks register before items, so the block items in ModItems can resolve these holders.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(TalvoTix.MOD_ID);

    /**
     * registerBlock hands the given properties to the constructor reference; the tables use
     * register with a supplier because their constructor also takes a GameKind.
     */
    public static final DeferredBlock<BrewingKegBlock> BREWING_KEG = BLOCKS.registerBlock("brewing_keg",
            BrewingKegBlock::new, BlockBehaviour.Properties.of().strength(2.0f));
    /**
     * noOcclusion keeps these blocks from hiding neighbouring faces; the keg does not set it and
     * occludes like a normal block.
     */
    public static final DeferredBlock<GameTableBlock> PAZAAK_TABLE = BLOCKS.register("pazaak_table",
            () -> new GameTableBlock(GameKind.PAZAAK, BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));
    public static final DeferredBlock<GameTableBlock> DEJARIK_TABLE = BLOCKS.register("dejarik_table",
            () -> new GameTableBlock(GameKind.DEJARIK, BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));
    public static final DeferredBlock<RentalBunkBlock> RENTAL_BUNK = BLOCKS.registerBlock("rental_bunk",
            RentalBunkBlock::new, BlockBehaviour.Properties.of().strength(1.0f).noOcclusion());
}

/*
 * Registers two block-entity types under the mod's namespace, each tying a block-entity
 * constructor to the single block it may live in. The entries sit in a deferred register, so the
 * holders carry nothing until the game fills the block-entity registry.
 */
package com.talvotix.registry;

import com.talvotix.TalvoTix;
import com.talvotix.drink.BrewingKegBlockEntity;
import com.talvotix.inn.RentalBunkBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {
    private ModBlockEntities() {}

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, TalvoTix.MOD_ID);

    /**
     * The block holder is read inside the supplier, when the registry is filled after blocks
     * exist, and null passes no data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BrewingKegBlockEntity>> BREWING_KEG =
            BLOCK_ENTITIES.register("brewing_keg", () -> BlockEntityType.Builder
                    .of(BrewingKegBlockEntity::new, ModBlocks.BREWING_KEG.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RentalBunkBlockEntity>> RENTAL_BUNK =
            BLOCK_ENTITIES.register("rental_bunk", () -> BlockEntityType.Builder
                    .of(RentalBunkBlockEntity::new, ModBlocks.RENTAL_BUNK.get()).build(null));
}

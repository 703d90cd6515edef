/*
 * Declares two creature entity types that share one class and differ only by the boolean handed to
 * its constructor: false for patron and true for musician. It also supplies their attribute maps.
 * The types live in a deferred register, and the attribute method runs when the game fires its
 * attribute-creation event, which reads both holders.
 */
package com.talvotix.registry;

import com.talvotix.TalvoTix;
import com.talvotix.npc.CantinaNpc;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEntities {
    private ModEntities() {}

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, TalvoTix.MOD_ID);

    /**
     * The hitbox is 0.6 blocks wide and 1.8 tall, and the string given to build is the type's own
     * id.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<CantinaNpc>> PATRON =
            ENTITIES.register("patron", () -> EntityType.Builder
                    .of((EntityType<CantinaNpc> t, Level l) -> new CantinaNpc(t, l, false), MobCategory.CREATURE)
                    .sized(0.6f, 1.8f).build("patron"));

    public static final DeferredHolder<EntityType<?>, EntityType<CantinaNpc>> MUSICIAN =
            ENTITIES.register("musician", () -> EntityType.Builder
                    .of((EntityType<CantinaNpc> t, Level l) -> new CantinaNpc(t, l, true), MobCategory.CREATURE)
                    .sized(0.6f, 1.8f).build("musician"));

    /**
     * Builds a separate attribute map for each type from the same factory, so both types start
     * with equal stats; get() here needs the entity registry already filled.
     */
    public static void attributes(EntityAttributeCreationEvent e) {
        e.put(PATRON.get(), CantinaNpc.attributes().build());
        e.put(MUSICIAN.get(), CantinaNpc.attributes().build());
    }
}

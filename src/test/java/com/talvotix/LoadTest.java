/*
 * Boots without the companion mod and checks registration end to end. It covers the counts of the
 * mod's own entries in each vanilla registry, the room attachment, and attributes and renderers
 * for both NPC types. It also checks the creative tab contents, the cantina command's subcommands
 * and both network payload directions.
 */
package com.talvotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.tree.CommandNode;
import com.talvotix.network.GameActionPayload;
import com.talvotix.network.GameStatePayload;
import com.talvotix.registry.ModEntities;
import com.talvotix.registry.ModItems;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadTest {
    /**
     * Counts only keys in the mod's namespace, so vanilla and other mods' entries never change the
     * totals.
     */
    private static long own(Registry<?> r) {
        return r.keySet().stream().filter(k -> k.getNamespace().equals(TalvoTix.MOD_ID)).count();
    }

    @Test
    void hostLoadsEveryPartOfTheMod() {
        TestHost.boot(false);
        assertEquals(4, own(BuiltInRegistries.BLOCK));
        assertEquals(10, own(BuiltInRegistries.ITEM));
        assertEquals(2, own(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(2, own(BuiltInRegistries.ENTITY_TYPE));
        assertEquals(5, own(BuiltInRegistries.SOUND_EVENT));
        assertTrue(NeoForgeRegistries.ATTACHMENT_TYPES.containsKey(TalvoTix.id("room")));
        for (var type : List.of(ModEntities.PATRON.get(), ModEntities.MUSICIAN.get())) {
            assertTrue(DefaultAttributes.hasSupplier(type));
            assertTrue(EntityRenderers.has(type));
        }
        List<ItemStack> tab = ModItems.TAB.get().getDisplayItems();
        // Nine tab entries against ten registered items, with the room key among those left out.
        assertEquals(9, tab.size());
        assertFalse(tab.stream().anyMatch(s -> s.is(ModItems.ROOM_KEY.get())));
        // The command must have exactly these three children; an extra or missing subcommand fails
        // the set comparison.
        assertEquals(Set.of("brawl", "pazaak", "dejarik"), TestHost.server.getCommandDispatcher().getRoot().getChild("cantina")
                .getChildren().stream().map(CommandNode::getName).collect(Collectors.toSet()));
        assertTrue(PayloadRegistrar.TO_CLIENT.containsKey(GameStatePayload.TYPE.id()));
        assertTrue(PayloadRegistrar.TO_SERVER.containsKey(GameActionPayload.TYPE.id()));
    }
}

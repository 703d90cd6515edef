/*
 * Mod entry point. The constructor attaches each deferred registry to the mod event bus and hooks
 * entity attribute setup and network payload registration there. On the game bus it removes a
 * player from the table games when they log out. id builds resource locations under the mod's
 * namespace.
 */
package com.talvotix;

import com.mojang.logging.LogUtils;
import com.talvotix.games.Games;
import com.talvotix.network.CantinaNetwork;
import com.talvotix.registry.ModAttachments;
import com.talvotix.registry.ModBlockEntities;
import com.talvotix.registry.ModBlocks;
import com.talvotix.registry.ModEntities;
import com.talvotix.registry.ModItems;
import com.talvotix.registry.ModSounds;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.slf4j.Logger;

@Mod(TalvoTix.MOD_ID)
public final class TalvoTix {

    /**
     * Also serves as the namespace for every id built by id().
     */
    public static final String MOD_ID = "starwars_cantina";
    public static final Logger LOG = LogUtils.getLogger();

    /**
     * Runs once when the mod loads, so the registries are attached before the registration events
     * fire; a registry attached after that point would never have its entries registered.
     */
    public TalvoTix(IEventBus modBus) {
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModEntities.ENTITIES.register(modBus);
        ModSounds.SOUNDS.register(modBus);
        ModAttachments.ATTACHMENTS.register(modBus);
        ModItems.TABS.register(modBus);

        modBus.addListener(ModEntities::attributes);
        modBus.addListener(CantinaNetwork::register);
        // A player who logs out leaves their table.
        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerLoggedOutEvent.class, e -> Games.forget(e.getEntity().getUUID()));
    }

    /**
     * For example, id("bar") gives starwars_cantina:bar.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}

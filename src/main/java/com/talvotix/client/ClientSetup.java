/*
 * Runs on the client only and registers entity renderers on the mod event bus: when the renderer
 * registration event fires, the patron and musician entity types each get a CantinaNpcRenderer,
 * built through the constructor reference.
 */
package com.talvotix.client;

import com.talvotix.TalvoTix;
import com.talvotix.registry.ModEntities;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Client-only mod-bus setup: patrons and musicians share the one NPC renderer.
 */
@EventBusSubscriber(modid = TalvoTix.MOD_ID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {
    private ClientSetup() {}

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.PATRON.get(), CantinaNpcRenderer::new);
        event.registerEntityRenderer(ModEntities.MUSICIAN.get(), CantinaNpcRenderer::new);
    }
}

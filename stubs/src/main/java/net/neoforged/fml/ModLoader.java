// Stand-in for FML's mod loading: finds @Mod and @EventBusSubscriber classes on the classpath and runs the loading events.
package net.neoforged.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    /** The companion Star Wars mod's id: loaded only when asked for. */
    public static final String COMPANION = "starwars";

    public static void load(boolean withCompanion) {
        // Vanilla bootstrap: the game's own entries are in place before any mod loads.
        DefaultAttributes.SUPPLIERS.put(EntityType.PLAYER, Player.createAttributes().build());
        Items.AIR.getClass();
        NeoForgeRegistries.ATTACHMENT_TYPES.getClass();
        List<Class<?>> classes = scan();
        Map<String, IEventBus> buses = new LinkedHashMap<>();
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null || mod.value().equals(COMPANION) && !withCompanion) continue;
            IEventBus bus = BusBuilder.builder().build();
            buses.put(mod.value(), bus);
            ModList.get().ids.add(mod.value());
            Language.load(mod.value());
            try {
                // The mod class needs a public constructor that takes only its event bus, while
                // NeoForge also accepts constructors taking the mod container or the Dist.
                c.getConstructor(IEventBus.class).newInstance(bus);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to construct mod " + mod.value(), e);
            }
        }
        for (Class<?> c : classes) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            // The annotation's Dist list is never checked, so every subscriber is registered on
            // every side, unlike FML, which skips classes not meant for the running side.
            if (sub == null || !buses.containsKey(sub.modid())) continue;
            (sub.bus() == EventBusSubscriber.Bus.MOD ? buses.get(sub.modid()) : NeoForge.EVENT_BUS).register(c);
        }
        List<Registry<?>> order = new ArrayList<>(BuiltInRegistries.ALL.values());
        order.sort((a, b) -> rank(a) - rank(b));
        for (Registry<?> r : order) postAll(buses, new RegisterEvent(r.key(), r));
        postAll(buses, new EntityAttributeCreationEvent());
        postAll(buses, new RegisterPayloadHandlersEvent());
        postAll(buses, new EntityRenderersEvent.RegisterRenderers());
    }

    private static int rank(Registry<?> r) {
        return r.key().equals(Registries.BLOCK) ? 0 : r.key().equals(Registries.ITEM) ? 1 : 2;
    }

    private static void postAll(Map<String, IEventBus> buses, Event event) {
        for (IEventBus bus : buses.values()) bus.post(event);
    }

    /** Every class in the class loader's folders (not its jars), loaded without initialising. */
    private static List<Class<?>> scan() {
        List<Class<?>> out = new ArrayList<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            for (URL url : Collections.list(loader.getResources(""))) {
                if (!url.getProtocol().equals("file")) continue;
                Path root = Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                        String name = root.relativize(f).toString().replace(java.io.File.separatorChar, '.');
                        out.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }
}

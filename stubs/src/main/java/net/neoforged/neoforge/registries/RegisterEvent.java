// Stand-in for NeoForge's RegisterEvent: posted on each mod bus once per registry.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;

/**
 * Unlike NeoForge's event, this has no register method, so listeners register through the registry
 * it hands out.
 */
public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> key;
    private final Registry<?> registry;

    public RegisterEvent(ResourceKey<? extends Registry<?>> key, Registry<?> registry) {
        this.key = key;
        this.registry = registry;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() { return key; }

    public Registry<?> getRegistry() { return registry; }
}

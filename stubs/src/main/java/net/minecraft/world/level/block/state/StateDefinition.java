// Stand-in for Minecraft's StateDefinition: the properties a block's states carry.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final O owner;
    private final Map<Property<?>, Comparable<?>> defaults;

    private StateDefinition(O owner, Map<Property<?>, Comparable<?>> defaults) {
        this.owner = owner;
        this.defaults = defaults;
    }

    /** A state with every property at its first value. */
    @SuppressWarnings("unchecked")
    public S any() { return (S) new BlockState((Block) owner, defaults); }

    public static class Builder<O, S> {
        private final O owner;
        private final Map<Property<?>, Comparable<?>> defaults = new LinkedHashMap<>();

        public Builder(O owner) { this.owner = owner; }

        public Builder<O, S> add(Property<?>... properties) {
            // A repeated property is kept once here; Minecraft rejects a repeated property name
            // with IllegalArgumentException.
            for (Property<?> p : properties) defaults.put(p, p.getPossibleValues().get(0));
            return this;
        }

        public StateDefinition<O, S> create() { return new StateDefinition<>(owner, defaults); }
    }
}

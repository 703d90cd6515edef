// Stand-in for NeoForge's DeferredSpawnEggItem: a spawn egg whose entity type resolves after registration.
package net.neoforged.neoforge.common;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.SpawnEggItem;

public class DeferredSpawnEggItem extends SpawnEggItem {
    private final Supplier<? extends EntityType<? extends Mob>> type;

    public DeferredSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int background, int highlight, Properties props) {
        super(null, background, highlight, props);
        this.type = type;
    }

    @Override
    protected EntityType<? extends Mob> getDefaultType() { return type.get(); }
}

// Stand-in for Minecraft's DamageSource: what dealt a hit (the attacker, or null).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(Entity entity) {
    public Entity getEntity() { return entity; }
}

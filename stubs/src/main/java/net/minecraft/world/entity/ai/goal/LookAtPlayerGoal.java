// Stand-in for Minecraft's LookAtPlayerGoal: does nothing in the stand-in host.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/**
 * Never runs. Minecraft's turns the mob toward nearby players.
 */
public class LookAtPlayerGoal extends Goal {
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> type, float distance) {}

    @Override
    public boolean canUse() { return false; }
}

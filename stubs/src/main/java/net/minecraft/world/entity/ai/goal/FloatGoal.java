// Stand-in for Minecraft's FloatGoal: does nothing in the stand-in host.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

/**
 * Never runs. Minecraft's keeps the mob afloat in water.
 */
public class FloatGoal extends Goal {
    public FloatGoal(Mob mob) {}

    @Override
    public boolean canUse() { return false; }
}

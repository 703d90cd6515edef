// Stand-in for Minecraft's RandomStrollGoal: now and then the mob steps to a nearby spot.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob mob;

    public RandomStrollGoal(PathfinderMob mob, double speed) { this.mob = mob; }

    @Override
    public boolean canUse() { return mob.getTarget() == null && mob.getRandom().nextInt(120) == 0; }

    @Override
    public boolean canContinueToUse() { return false; }

    @Override
    public void start() {
        // Jumps at most 3 blocks instantly. Minecraft walks farther along a path.
        mob.setPos(mob.getX() + mob.getRandom().nextInt(7) - 3, mob.getY(), mob.getZ() + mob.getRandom().nextInt(7) - 3);
    }
}

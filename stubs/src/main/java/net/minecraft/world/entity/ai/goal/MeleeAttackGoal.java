// Stand-in for Minecraft's MeleeAttackGoal: walks to the target and hits it in reach, with a cooldown.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speed;
    private int cooldown;

    /**
     * followEvenIfNotSeen is ignored. The mob slides straight at the target with no pathfinding or
     * line-of-sight check, unlike Minecraft.
     */
    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followEvenIfNotSeen) {
        this.mob = mob;
        this.speed = speed;
    }

    @Override
    public boolean canUse() {
        LivingEntity t = mob.getTarget();
        return t != null && t.isAlive();
    }

    @Override
    public void start() { cooldown = 0; }

    @Override
    public void tick() {
        LivingEntity t = mob.getTarget();
        if (t == null) return;
        double d = Math.sqrt(mob.distanceToSqr(t));
        double step = Math.min(speed * mob.getAttributeValue(Attributes.MOVEMENT_SPEED), d - 1);
        if (step > 0) {
            mob.setPos(mob.getX() + (t.getX() - mob.getX()) / d * step, mob.getY(), mob.getZ() + (t.getZ() - mob.getZ()) / d * step);
        }
        double reach = mob.getBbWidth() * 2 * mob.getBbWidth() * 2 + t.getBbWidth();
        cooldown = Math.max(0, cooldown - 1);
        if (cooldown == 0 && mob.distanceToSqr(t) <= reach) {
            cooldown = 20;
            mob.doHurtTarget(t);
        }
    }
}

// Stand-in for Minecraft's HumanoidModel: the pose flags a renderer sets before drawing.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public boolean crouching;
    public ArmPose rightArmPose = ArmPose.EMPTY;

    public HumanoidModel(ModelPart root) {
    }

    public enum ArmPose { EMPTY, TOOT_HORN }
}

// Stand-in for Minecraft's LivingEntityRenderer: holds the model and poses it each frame.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected M model;

    protected LivingEntityRenderer(EntityRendererProvider.Context ctx, M model, float shadowRadius) {
        super(ctx);
        this.model = model;
    }

    /**
     * Empty in this stub, unlike the game, which rotates the pose stack.
     */
    protected void setupRotations(T entity, PoseStack pose, float bob, float yaw, float partialTicks, float scale) {
    }
}

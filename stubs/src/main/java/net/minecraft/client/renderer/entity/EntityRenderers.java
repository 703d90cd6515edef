// Stand-in for Minecraft's EntityRenderers: the renderer providers by entity type, plus a host helper.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    public static boolean has(EntityType<?> type) { return PROVIDERS.containsKey(type); }

    // Host helper: renders one frame's setup with the registered renderer and reports what it chose.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static String describe(Entity e) {
        EntityRendererProvider<?> provider = PROVIDERS.get(e.getType());
        if (provider == null) return null;
        // Builds a fresh renderer on every call, while the game builds each renderer once when
        // resources reload and then reuses it.
        EntityRenderer renderer = provider.create(new EntityRendererProvider.Context());
        if (renderer instanceof LivingEntityRenderer living && e instanceof LivingEntity le)
            living.setupRotations(le, new PoseStack(), le.tickCount, 0f, 1f, 1f);
        String out = "texture " + renderer.getTextureLocation(e);
        if (renderer instanceof LivingEntityRenderer living && living.model instanceof HumanoidModel<?> m)
            out += (m.crouching ? ", crouching" : ", standing") + ", arm " + m.rightArmPose;
        return out;
    }
}

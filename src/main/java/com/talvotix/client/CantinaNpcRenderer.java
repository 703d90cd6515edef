/*
 * Draws cantina NPCs with the player model, choosing a texture for each NPC and setting the
 * model's pose every frame before rendering. Musicians always get one fixed texture, and everyone
 * else gets a patron texture picked by their variant number.
 */
package com.talvotix.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.talvotix.TalvoTix;
import com.talvotix.npc.CantinaNpc;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CantinaNpcRenderer extends HumanoidMobRenderer<CantinaNpc, PlayerModel<CantinaNpc>> {
    private static final ResourceLocation[] PATRONS = {
            tex("patron_human"), tex("patron_twilek"), tex("patron_rodian"), tex("patron_zabrak")
    };
    private static final ResourceLocation MUSICIAN = tex("musician_bith");

    private static ResourceLocation tex(String name) {
        return TalvoTix.id("textures/entity/" + name + ".png");
    }

    public CantinaNpcRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new PlayerModel<>(ctx.bakeLayer(ModelLayers.PLAYER), false), 0.5f);
    }

    @Override
    public ResourceLocation getTextureLocation(CantinaNpc npc) {
        // floorMod keeps the index inside the array for negative or large variants: variant -1
        // gives index 3, and variant 6 gives index 2.
        return npc.musician ? MUSICIAN : PATRONS[Math.floorMod(npc.variant(), PATRONS.length)];
    }

    @Override
    protected void setupRotations(CantinaNpc npc, PoseStack pose, float bob, float yaw, float pt, float scale) {
        super.setupRotations(npc, pose, bob, yaw, pt, scale);
        // This one model instance draws every NPC of this renderer, so both pose fields are set on
        // every call. A knocked-out NPC renders crouched.
        model.crouching = npc.knockedOut();
        // Only a musician holding something in the main hand gets the horn pose, and every other
        // case resets the right arm to EMPTY.
        model.rightArmPose = npc.musician && !npc.getMainHandItem().isEmpty()
                ? HumanoidModel.ArmPose.TOOT_HORN : HumanoidModel.ArmPose.EMPTY;
    }
}

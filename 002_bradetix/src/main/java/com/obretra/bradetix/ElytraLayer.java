/*
 * Draws an elytra on a player model layer. renderLayer gets the player's elytra stack and the
 * layout's transform chain, then picks the skin's elytra texture or the default one. It then
 * positions, animates and draws the model inside its own pushed pose. applyBodyTransform is the
 * hook that places the model on the body before the fixed offset, flip and scale are applied.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ElytraModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FastColor;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ElytraLayer extends BaseItemLayer<LayerRenderState> {
    private static final ResourceLocation ELYTRA_TEXTURE = ResourceLocation.withDefaultNamespace("textures/entity/elytra.png");
    private final ElytraModel<LivingEntity> elytraModel;

    public ElytraLayer(EntityRendererProvider.Context context) {
        this.elytraModel = new ElytraModel<>(context.getModelSet().bakeLayer(ModelLayers.ELYTRA));
    }

    @Override // com.obretra.bradetix.BaseItemLayer
    public void renderLayer(PoseStack poseStack, MultiBufferSource multiBufferSource, int i, LayerRenderState layerRenderState, float f, float f2, float f3, float f4, float f5, float f6) {
        AbstractClientPlayer player = layerRenderState.getPlayer();
        ItemStack elytraStack = PlayerEquipmentHelper.getElytra(player);
        ModelLayout modelLayout = layerRenderState.getModelLayout();
        // Nothing is drawn without an elytra, a layout, or at least one transform to attach the
        // model to.
        if (elytraStack.isEmpty() || modelLayout == null || modelLayout.getTransforms().isEmpty()) {
            return;
        }
        ResourceLocation elytraTexture = Minecraft.getInstance().getSkinManager().getInsecureSkin(player.getGameProfile()).elytraTexture();
        // A skin with no elytra texture falls back to the default texture.
        if (elytraTexture == null) {
            elytraTexture = ELYTRA_TEXTURE;
        }
        // The push and pop keep every transform below confined to this model, so later layers
        // start from the caller's pose.
        poseStack.pushPose();
        applyBodyTransform(poseStack, modelLayout);
        // These steps run after the body chain, so the offset, the half-turn about Z and the
        // doubling all act in the body's frame, in this order.
        poseStack.translate(0.0d, 1.5d, 0.0d);
        poseStack.mulPose(Axis.ZP.rotationDegrees(180.0f));
        poseStack.scale(2.0f, 2.0f, 2.0f);
        // This passes the layer's animation arguments except the third one.
        this.elytraModel.setupAnim(player, f, f2, f4, f5, f6);
        // The foil buffer adds the glint only when the stack has foil, and the opaque white colour
        // leaves the texture untinted.
        this.elytraModel.renderToBuffer(poseStack, ItemRenderer.getArmorFoilBuffer(multiBufferSource, RenderType.armorCutoutNoCull(elytraTexture), elytraStack.hasFoil()), i, OverlayTexture.NO_OVERLAY, FastColor.ARGB32.color(255, 255, 255, 255));
        poseStack.popPose();
    }

    /**
     * Subclasses can override this to place the model differently. The default applies the
     * layout's whole transform chain.
     */
    protected void applyBodyTransform(PoseStack poseStack, ModelLayout modelLayout) {
        PoseTransforms.applyTransformChain(poseStack, modelLayout.getTransforms());
    }
}

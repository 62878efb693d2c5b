/*
 * Draws an arrow's model for an AbstractArrow, picking the first- or third-person model holder and
 * stopping early when that holder is null. render copies the stack's current matrix, resets the
 * shared render state, applies two rotations from the attached entity's angles, then draws the
 * model part with color channels scaled from 0–255 to 0–1. renderLayer keeps its own matrix copy
 * before handing off to the interface's default layer drawing.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.AbstractArrow;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

public abstract class ArrowModelRenderer<T extends ArrowModelData<?, ?>> extends EntityRenderer<AbstractArrow> implements ArrowModelLayer<T> {

    /**
     * Replaced on each render call by a copy taken before the rotations are applied, so it holds
     * the unrotated pose.
     */
    protected Matrix4f poseMatrix = new Matrix4f();

    /**
     * Copy of the stack matrix at the moment a layer is drawn, which may already include the
     * rotations from render.
     */
    protected Matrix4f renderPoseMatrix = new Matrix4f();

    /**
     * Reset to INITIAL at the start of every render call that finds a model.
     */
    private RenderState renderState = RenderPhase.INITIAL;

    protected MultiBufferSource bufferSource = null;

    public ArrowModelRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    public void render(T arrowData, float entityYaw, float partialTicks,
                       PoseStack stack, MultiBufferSource source, int packedLight) {

        // Nothing to draw when no model is available for the current view.
        ModelHolder holder = isFirstPerson() ? arrowData.getFirstPersonModel(partialTicks) : arrowData.getThirdPersonModel(partialTicks);
        // Returning here leaves the stack, pose copy and render state untouched.
        if (holder == null) {
            return;
        }

        Entity attachedEntity = arrowData.getEntityHolder().getEntity();
        // A new Matrix4f copies the values, so later changes to the stack do not alter this copy.
        poseMatrix = new Matrix4f(stack.m_85850_().m_252922_());
        setRenderState(RenderPhase.INITIAL);

        stack.m_85836_();
        // The first angle is offset by -90 degrees, so an entity angle of 90 gives no rotation.
        stack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, attachedEntity.f_19859_, attachedEntity.m_146908_()) - 90.0f));
        stack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTicks, attachedEntity.f_19860_, attachedEntity.m_146909_())));
        ArrowColor arrowColor = getArrowColor(arrowData, partialTicks, stack, source, null, packedLight);
        RenderType renderType = getRenderType(arrowData.getTexture());
        // Each channel is divided by 255, so 255 becomes 1.0 and 128 about 0.502; the overlay is
        // built with 0.
        renderArrowModel(arrowData.getModelHolder().getModelPart(), arrowData, partialTicks, renderType, stack, source, 0, null, packedLight, getOverlayCoords(attachedEntity, 0), arrowColor.getRed() / 255.0f, arrowColor.getGreen() / 255.0f, arrowColor.getBlue() / 255.0f, arrowColor.getAlpha() / 255.0f);
        stack.m_85849_();
    }

    @Override
    public void renderLayer(T arrowData, PoseStack stack, float partialTicks, MultiBufferSource source, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        renderPoseMatrix = new Matrix4f(stack.m_85850_().m_252922_());
        ArrowModelLayer.super.renderLayer(arrowData, stack, partialTicks, source, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * The result depends only on f, not on entity.
     */
    public static int getOverlayCoords(Entity entity, float f) {
        return OverlayTexture.m_118093_(OverlayTexture.m_118088_(f), OverlayTexture.m_118096_(false));
    }

    @Override
    @NotNull
    public RenderState getRenderState() {
        return renderState;
    }

    @Override
    public void setRenderState(RenderState renderState) {
        this.renderState = renderState;
    }

    @Override
    public void setBufferSource(MultiBufferSource source) {
        this.bufferSource = source;
    }

    @Override
    public MultiBufferSource getBufferSource() {
        return bufferSource;
    }
}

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
import net.minecraft.world.entity.projectile.Projectile;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

/**
 * Abstract base class responsible for rendering projectiles.
 *
 * @param <TEntity> Projectile entity type
 * @param <T>       Animatable Object generic type
 */
public abstract class AbstractProjectileRenderer<TEntity extends Projectile, T extends AnimatableObject<TEntity>> extends EntityRenderer<TEntity> implements LayerRenderer<T> {
    protected Matrix4f poseMatrix = new Matrix4f();
    protected Matrix4f lastPoseMatrix = new Matrix4f();
    private Named renderState = RenderPhase.INITIAL;
    protected MultiBufferSource bufferSource = null;

    /**
     * Constructs a new projectile renderer instance
     *
     * @param context Entity renderer context for initialization and configuration
     */
    public AbstractProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Renders the projectile entity with the given parameters
     *
     * @param animatable The animatable projectile entity
     * @param entityYaw  The yaw rotation of the entity
     * @param tickDelta  The tick delta for interpolation
     * @param poseStack  The pose stack for rendering transformations
     * @param source     The buffer source for vertex rendering
     * @param light      The packed light value
     */
    public void render(T animatable, float entityYaw, float tickDelta, PoseStack poseStack, MultiBufferSource source, int light) {
        // A null animation skips the frame before anything is pushed, so the pose stack stays
        // balanced.
        RenderAnimation animationInfo = isCustomRenderEnabled() ? animatable.resolveAnimation(tickDelta) : animatable.computeAnimationSync(tickDelta);
        if (animationInfo == null) {
            return;
        }
        Projectile entity = animatable.getEntity();
        // Copied before the push and rotations, so poseMatrix holds the caller's pose without this
        // projectile's yaw and pitch.
        this.poseMatrix = new Matrix4f(poseStack.last().pose());
        // Each frame starts from the initial phase, whatever phase the previous frame left behind.
        setStage(RenderPhase.INITIAL);
        poseStack.pushPose();
        // Yaw and pitch are interpolated between the last and current tick. Yaw goes first and
        // pitch second, because swapping the rotation order changes the result.
        poseStack.mulPose(Axis.YP.rotationDegrees(Mth.lerp(tickDelta, entity.yRotO, entity.getYRot()) - 90.0f));
        poseStack.mulPose(Axis.ZP.rotationDegrees(Mth.lerp(tickDelta, entity.xRotO, entity.getXRot())));
        RenderColor localPlayerColor = getBufferMode(animatable, tickDelta, poseStack, source, null, light);
        RenderType renderLayer = getRenderType(animatable.getTextureLocation());
        // Colour channels are scaled from 0-255 to 0-1, so 255 gives 1.0 and 128 gives about
        // 0.502.
        renderLayer(animatable.getCurrentModel(), animatable, tickDelta, renderLayer, poseStack, source, 0, null, light, packOverlay(entity, 0.0f), localPlayerColor.getRed() / 255.0f, localPlayerColor.getGreen() / 255.0f, localPlayerColor.getBlue() / 255.0f, localPlayerColor.getAlpha() / 255.0f);
        // Must pair with the pushPose above so the caller's stack comes back unchanged.
        poseStack.popPose();
    }

    /**
     * Captures the current pose matrix and delegates to the default implementation
     *
     * @param animatable    The animatable projectile entity
     * @param poseStack     The pose stack for rendering transformations
     * @param tickDelta     The tick delta for interpolation
     * @param source        The buffer source for vertex rendering
     * @param consumer      The vertex consumer for final rendering
     * @param packedLight   The packed light value
     * @param packedOverlay The packed overlay value
     * @param r             The red color component
     * @param g             The green color component
     * @param b             The blue color component
     * @param a             The alpha color component
     */
    @Override
    public void onRender(T animatable, PoseStack poseStack, float tickDelta, MultiBufferSource source, VertexConsumer consumer, int packedLight, int packedOverlay, float r, float g, float b, float a) {
        // Kept as a copy, so later pose stack changes don't alter the saved matrix.
        this.lastPoseMatrix = new Matrix4f(poseStack.last().pose());
        LayerRenderer.super.onRender(animatable, poseStack, tickDelta, source, consumer, packedLight, packedOverlay, r, g, b, a);
    }

    /**
     * Packs the overlay texture coordinates for rendering
     *
     * @param entity    The entity to pack overlay for
     * @param tickDelta The tick delta for interpolation
     * @return The packed overlay coordinates as an integer
     */
    public static int packOverlay(Entity entity, float tickDelta) {
        // tickDelta feeds the u (white flash) value, and v(false) means no hurt tint. render
        // passes 0, which gives neither.
        return OverlayTexture.pack(OverlayTexture.u(tickDelta), OverlayTexture.v(false));
    }

    /**
     * Gets the current render phase
     *
     * @return The current stage/phase of rendering
     */
    @NotNull
    @Override
    public Named getStage() {
        return this.renderState;
    }

    /**
     * Sets the current render phase
     *
     * @param phase The render phase to set
     */
    @Override
    public void setStage(Named phase) {
        this.renderState = phase;
    }

    /**
     * Prepares the buffer source for rendering
     *
     * @param source The multi-buffer vertex consumer to prepare
     */
    @Override
    public void prepareBuffers(MultiBufferSource source) {
        this.bufferSource = source;
    }

    /**
     * Gets the current buffer source
     *
     * @return The current multi-buffer vertex consumer
     */
    @Override
    public MultiBufferSource getBufferSource() {
        // Stays null until prepareBuffers is called.
        return this.bufferSource;
    }
}

/*
 * Base renderer for animated projectile entities. renderProjectile resolves the animation, turns
 * the pose stack by the entity's interpolated rotation, tints with the animator's color and hands
 * everything to ModelRendering's renderModel. The pose before turning is kept in poseMatrix. The
 * pose seen at each model render call is kept in lastPoseMatrix. The render phase and buffer
 * source live in mutable fields, so one instance carries state from call to call.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_1676;
import net.minecraft.class_1921;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

public abstract class AbstractProjectileRenderer<TEntity extends class_1676, T extends EntityAnimator<TEntity>> extends class_897<TEntity> implements ModelRendering<T> {
    protected Matrix4f poseMatrix = new Matrix4f();
    protected Matrix4f lastPoseMatrix = new Matrix4f();
    /**
     * Starts at INITIAL and is reset to it for every projectile that gets drawn.
     */
    private RenderPhase renderPhase = PlayStage.INITIAL;
    protected class_4597 bufferSource = null;

    public AbstractProjectileRenderer(class_5617.class_5618 context) {
        super(context);
    }

    public void renderProjectile(T entity, float partialTick, float lerpTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // First-person views use resolveAnimation and others use forceAnimation; a null result
        // skips the projectile before the pose stack is touched, so no push is left without its
        // pop.
        if ((isFirstPerson() ? entity.resolveAnimation(lerpTick) : entity.forceAnimation(lerpTick)) == null) {
            return;
        }
        class_1676 entity2 = entity.getEntity();
        // Copied before the push and rotations, so it holds the unturned pose.
        this.poseMatrix = new Matrix4f(poseStack.method_23760().method_23761());
        setRenderState(PlayStage.INITIAL);
        // Pushed here and popped at the end, so these rotations do not reach later draws.
        poseStack.method_22903();
        // Interpolates between the entity's previous and current rotation values by lerpTick; the
        // first turn is offset by -90 degrees, so a value of 90 gives no turn.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_16439(lerpTick, entity2.field_5982, entity2.method_36454()) - 90.0f));
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(class_3532.method_16439(lerpTick, entity2.field_6004, entity2.method_36455())));
        // Channels run 0 to 255 and are divided by 255 below, so 255 becomes 1.0 and 128 about
        // 0.502.
        ArgbColor colorVector4f = getColor(entity, lerpTick, poseStack, bufferSource, null, packedLight);
        class_1921 renderType = getRenderType(entity.getTextureLocation());
        renderModel(
                entity.getAnimationLayout(),
                entity,
                lerpTick,
                renderType,
                poseStack,
                bufferSource,
                0,
                null,
                packedLight,
                getPackedLight(entity2, 0.0f),
                colorVector4f.getRed() / 255.0f,
                colorVector4f.getGreen() / 255.0f,
                colorVector4f.getBlue() / 255.0f,
                colorVector4f.getAlpha() / 255.0f);
        poseStack.method_22909();
    }

    @Override
    public void render(T entity, class_4587 poseStack, float partialTick, class_4597 bufferSource, class_4588 vertexConsumer,
                               int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Copied on every call before delegating, so after a draw it holds the pose most recently
        // passed in.
        this.lastPoseMatrix = new Matrix4f(poseStack.method_23760().method_23761());
        ModelRendering.super.render(entity, poseStack, partialTick, bufferSource, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * Packs a value derived from delta together with a fixed value from false through class_4608;
     * renderProjectile passes delta 0.
     */
    public static int getPackedLight(class_1297 entity, float delta) {
        return class_4608.method_23625(
                class_4608.method_23210(delta),
                class_4608.method_23212(false));
    }

    @Override
    @NotNull
    public RenderPhase getRenderState() {
        return this.renderPhase;
    }

    @Override
    public void setRenderState(RenderPhase renderPhase) {
        this.renderPhase = renderPhase;
    }

    @Override
    public void setBufferSource(class_4597 bufferSource) {
        this.bufferSource = bufferSource;
    }

    @Override
    public class_4597 getBufferSource() {
        return this.bufferSource;
    }
}

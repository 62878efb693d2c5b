/*
 * Abstract renderer that draws a living entity through an animation render state, not through the
 * base model alone. renderModel resolves an animation context and wraps the draw in a paired
 * method_22903/method_22909 call. Inside that pair it applies placement, scale and the base
 * rotations, then issues two renderModel passes, drawing the registered layers either between them
 * or after them. It then hands off to the LivingRenderCallback. method_4058 rewrites entity state
 * around the inherited rotation code and restores it afterwards. The pose matrices, the buffer
 * source and the render phase are per-instance state shared with ModelRendering's default methods.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.LivingEntityAccessor;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4050;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_922;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

public abstract class EntityModelRenderer<TEntity extends class_1309, T extends EntityAnimator<TEntity>> extends class_922<TEntity, class_591<TEntity>> implements ModelRendering<T> {

    /**
     * Layers in the order they were added; duplicates are kept, so a layer added twice is drawn
     * twice per frame.
     */
    protected final List<LayerRenderer<T>> layers = new ObjectArrayList<>();

    /**
     * Copy of the matrix stack's top pose, taken when renderModel starts a draw with a non-null
     * context and before any of its own transforms.
     */
    protected Matrix4f lastPoseMatrix = new Matrix4f();

    /**
     * Copy of the incoming pose, taken at each render() call as a new Matrix4f, so later changes
     * to the stack do not alter it.
     */
    protected Matrix4f renderPoseMatrix = new Matrix4f();

    /**
     * Stays null until setBufferSource is called.
     */
    protected class_4597 bufferSource = null;

    /**
     * Starts at PlayStage.INITIAL and is reset to it at the start of each draw that has an
     * animation context.
     */
    private RenderPhase renderState = PlayStage.INITIAL;

    public EntityModelRenderer(class_5617.class_5618 context) {
        super(context, new class_591<>(context.method_32167(class_5602.field_27581), true), 0.5F);
    }

    /**
     * Packs u together with a flag into one overlay int; the flag is true while field_6235 or
     * field_6213 is positive. renderModel passes getHurtProgress as u, which is 0.0 unless a
     * subclass overrides it.
     */
    public static int getOverlayCoords(class_1309 entity, float u) {
        return class_4608.method_23625(class_4608.method_23210(u), class_4608.method_23212(entity.field_6235 > 0 || entity.field_6213 > 0));
    }

    @Override
    @NotNull
    public RenderPhase getRenderState() {
        return renderState;
    }

    @Override
    public void setRenderState(RenderPhase renderState) {
        this.renderState = renderState;
    }

    @Override
    public void render(
            T renderState,
            class_4587 pMatrixStack,
            float deltaTime,
            class_4597 buffer,
            class_4588 vertexBuilder,
            int combinedLightIn,
            int combinedOverlayIn,
            float rx, float ry, float rz, float rw
    ) {
        // Snapshot taken before the default implementation runs, so it reflects the caller's pose.
        renderPoseMatrix = new Matrix4f(pMatrixStack.method_23760().method_23761());
        ModelRendering.super.render(
                renderState,
                pMatrixStack,
                deltaTime,
                buffer,
                vertexBuilder,
                combinedLightIn,
                combinedOverlayIn,
                rx, ry, rz, rw
        );
    }

    protected void renderModel(T renderState, @Nullable class_2960 texture, float yaw, float deltaTime, class_4587 matrixStack, class_4597 buffer, int packedLight) {
        // In first person the animation is resolved, otherwise it is forced. A null context skips
        // all drawing, but the LivingRenderCallback call at the end still runs.
        RenderContext<?> renderContext = isFirstPerson() ? renderState.resolveAnimation(deltaTime) : renderState.forceAnimation(deltaTime);
        class_1309 entity = renderState.getEntity();
        if (renderContext != null) {
            // Assumes the first extra exists and is a ModelTransformState; otherwise this line
            // throws.
            ModelTransformState state = (ModelTransformState) renderContext.getExtras().get(0);
            lastPoseMatrix = new Matrix4f(matrixStack.method_23760().method_23761());
            setRenderState(PlayStage.INITIAL);
            // Every transform below is undone by the matching method_22909 call after the draws.
            matrixStack.method_22903();

            // Only in pose field_18078 with a non-null direction: shifts the model against that
            // direction on x and z, by field_18076's eye height minus 0.1.
            if (entity.method_18376() == class_4050.field_18078) {
                class_2350 facing = entity.method_18401();
                if (facing != null) {
                    float eyePosRadius = entity.method_18381(class_4050.field_18076) - 0.1F;
                    matrixStack.method_46416(
                            -facing.method_10148() * eyePosRadius,
                            0.0F,
                            -facing.method_10165() * eyePosRadius
                    );
                }
            }

            // Uniform scale by method_55693, followed by the base rotations fed with the animation
            // state's rotY and rotZ.
            float scale = entity.method_55693();
            matrixStack.method_22905(scale, scale, scale);
            this.method_4058((TEntity) entity, matrixStack, state.rotY, state.rotZ, deltaTime, scale);

            applyExtraTransforms((TEntity) entity, matrixStack, deltaTime);

            // Small lift of 0.01 on y, applied after the subclass hook.
            matrixStack.method_46416(0.0F, 0.01F, 0.0F);

            // Each channel is divided by 255 for the draws: 255 becomes 1.0 and 128 becomes about
            // 0.502.
            ArgbColor color = this.getColor(renderState, deltaTime, matrixStack, buffer, null, packedLight);
            class_1921 renderType = getRenderType(texture != null ? texture : renderState.getTextureLocation());

            // A draw with an explicit texture uses priority 0; only the state's own texture uses
            // the state's priority.
            int priority = texture == null ? renderState.getPriority() : 0;

            ModelLayout layout = renderState.getAnimationLayout();

            // False when no model is registered under the animation name. The flag decides whether
            // layers draw between the two passes or after them.
            boolean isHeldInHand = ClientModelRegistry.getModel(renderState.getAnimationName()).map(model -> {
                return model.getSettings().isEnabled();
            }).orElse(false);

            // Nothing is drawn when field_1724 is null or when method_5756 returns true for it;
            // method_22909 and the callback still run.
            if (class_310.method_1551().field_1724 != null && !entity.method_5756(class_310.method_1551().field_1724)) {

                // First pass, using the overload without a priority.
                renderModel(
                        layout,
                        renderState,
                        deltaTime,
                        renderType,
                        matrixStack,
                        buffer,
                        null,
                        packedLight,
                        getOverlayCoords(entity, getHurtProgress((TEntity) entity, deltaTime)),
                        color.getRed() / 255.0F,
                        color.getGreen() / 255.0F,
                        color.getBlue() / 255.0F,
                        color.getAlpha() / 255.0F
                );

                // Layers drawn before the second pass, skipped when method_7325 is true. Each
                // layer receives the limb swing values and the state's rotY, posY and rotX.
                if (isHeldInHand && !entity.method_7325()) {
                    for (LayerRenderer<T> renderLayer : this.layers) {
                        renderLayer.render(
                                matrixStack,
                                buffer,
                                packedLight,
                                renderState,
                                renderContext.getLimbSwing(),
                                renderContext.getLimbSwingAmount(),
                                deltaTime,
                                state.rotY,
                                state.posY,
                                state.rotX
                        );
                    }
                }

                // Second pass, carrying the priority computed above.
                renderModel(
                        layout,
                        renderState,
                        deltaTime,
                        renderType,
                        matrixStack,
                        buffer,
                        priority,
                        null,
                        packedLight,
                        getOverlayCoords(entity, getHurtProgress((TEntity) entity, deltaTime)),
                        color.getRed() / 255.0F,
                        color.getGreen() / 255.0F,
                        color.getBlue() / 255.0F,
                        color.getAlpha() / 255.0F
                );

                // The same layer loop as above, run after the second pass when the held-in-hand
                // setting is off.
                if (!isHeldInHand && !entity.method_7325()) {
                    for (LayerRenderer<T> renderLayer : this.layers) {
                        renderLayer.render(
                                matrixStack,
                                buffer,
                                packedLight,
                                renderState,
                                renderContext.getLimbSwing(),
                                renderContext.getLimbSwingAmount(),
                                deltaTime,
                                state.rotY,
                                state.posY,
                                state.rotX
                        );
                    }
                }
            }

            // After the stack is restored, the following cast requires the runtime object to
            // implement LivingRenderCallback; that call runs even when the context was null.
            matrixStack.method_22909();
        }
        ((LivingRenderCallback) this).render(entity, yaw, deltaTime, matrixStack, buffer, packedLight);
    }

    /**
     * Hook for the overlay's u value; the default is 0.0.
     */
    protected float getHurtProgress(TEntity entity, float deltaTime) {
        return 0.0F;
    }

    /**
     * Hook run after scaling and the base rotations, before the 0.01 lift; the default does
     * nothing.
     */
    protected void applyExtraTransforms(TEntity entity, class_4587 matrixStackIn, float deltaTime) {
    }

    @Override
    protected void method_4058(TEntity entity, class_4587 matrixStackIn, float ageInTicks, float rotationYaw, float deltaTime, float scale) {
        // Temporarily clear the death time and living-entity flag 4 so the base rotations skip them
        int deathTime = entity.field_6213;
        // Flag 4 is cleared only when it was set, and set back only in that case, so the entity
        // ends as it started.
        boolean spinAttack = entity.method_6123();
        if (deathTime > 0) {
            entity.field_6213 = 0;
        }
        if (spinAttack) {
            ((LivingEntityAccessor) entity).invokeSetStatus(4, false);
        }
        // When method_6101 holds and the block at method_24832 has field_11177, yaw becomes
        // method_10153's method_10161 times 90, so a value of 1 gives 90. Otherwise the given yaw
        // is kept.
        if (entity.method_6101()) {
            Optional<class_2338> pos = entity.method_24832();
            if (pos.isPresent()) {
                Optional<class_2350> optional = entity.method_37908().method_8320(pos.get()).method_28500(class_2383.field_11177);
                if (optional.isPresent()) {
                    rotationYaw = optional.get().method_10153().method_10161() * 90;
                }
            }
        }
        super.method_4058(entity, matrixStackIn, ageInTicks, rotationYaw, deltaTime, scale);
        // Restores the saved value only if it was cleared above.
        if (deathTime > 0) {
            entity.field_6213 = deathTime;
        }
        if (spinAttack) {
            ((LivingEntityAccessor) entity).invokeSetStatus(4, true);
        }
    }

    @Override
    public boolean method_3921(TEntity LivingEntity) {
        // The limit is 32 or 64 and is compared squared. With method_21751 true, a squared
        // distance of 1024 or more already returns false.
        double d0 = LivingEntity.method_21751() ? 32.0 : 64.0;
        if (this.field_4676.method_23168(LivingEntity) >= d0 * d0) {
            return false;
        }
        // Within range, the result is true only for field_4678, and only when method_16914 and
        // class_310.method_1498 also hold.
        return LivingEntity == this.field_4676.field_4678 && LivingEntity.method_16914() && (class_310.method_1498());
    }

    /**
     * Returns the result of List.add, which is true for this list.
     */
    public final boolean addLayer(LayerRenderer<T> layer) {
        return layers.add(layer);
    }

    @Override
    public class_4597 getBufferSource() {
        return bufferSource;
    }

    @Override
    public void setBufferSource(class_4597 buffer) {
        this.bufferSource = buffer;
    }

    /**
     * Casts to class_1309 before delegating, so any other class_1297 throws ClassCastException.
     */
    protected float method_55831(class_1297 entity) {
        return super.method_55832((class_1309) entity);
    }
}

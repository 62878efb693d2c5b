/*
 * Renders a living entity's animated model for an animation controller. renderLayers picks a pose
 * frame and saves the pose matrix, then pushes the pose stack and applies the sleeping offset,
 * scale and rotation. It then draws the hand layers and any registered LayerRenderers, pops the
 * stack and always ends with renderLiving. method_4058 hides the entity's death counter and flag 4
 * from the superclass call, then restores them. renderState, bufferSource and the two matrices are
 * mutable per-render state shared with the RenderableModel defaults.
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

public abstract class AbstractModelRenderer<TEntity extends class_1309, TInstance extends AnimationControllerBase<?, ?>> extends class_922<TEntity, class_591<TEntity>> implements RenderableModel<TInstance> {
    /**
     * Layers are drawn in the order addLayer appended them.
     */
    protected final List<LayerRenderer<TInstance>> layers;
    protected Matrix4f poseMatrix;
    protected Matrix4f modelMatrix;
    /**
     * Stays null until setBufferSource is called.
     */
    protected class_4597 bufferSource;
    /**
     * Starts as RenderPhase.INITIAL and is reset to it at the start of each renderLayers call that
     * has a frame.
     */
    private RenderState renderState;

    public AbstractModelRenderer(class_5617.class_5618 middlewareRenderProvider) {
        super(middlewareRenderProvider, new class_591(middlewareRenderProvider.method_32167(class_5602.field_27581), true), 0.5F);
        layers = new ObjectArrayList();
        poseMatrix = new Matrix4f();
        modelMatrix = new Matrix4f();
        bufferSource = null;
        renderState = RenderPhase.INITIAL;
    }

    /**
     * Packs an overlay value from the float f and a flag that is true while either field_6235 or
     * field_6213 is above zero.
     */
    public static int packOverlay(class_1309 livingEntity, float f) {
        return class_4608.method_23625(class_4608.method_23210(f), class_4608.method_23212(livingEntity.field_6235 > 0 || livingEntity.field_6213 > 0));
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
    public void renderModel(TInstance instance, class_4587 poseStack, float f, class_4597 buffers, class_4588 vertexConsumer, int i, int i2, float f2, float f3, float f4, float f5) {
        // Copies the current top pose matrix into a new Matrix4f, so later pushes and pops on
        // poseStack leave modelMatrix unchanged.
        modelMatrix = new Matrix4f(poseStack.method_23760().method_23761());
        RenderableModel.super.renderModel(instance, poseStack, f, buffers, vertexConsumer, i, i2, f2, f3, f4, f5);
    }

    protected void renderLayers(TInstance instance, @Nullable class_2960 texture, float f, float partialTick, class_4587 poseStack, class_4597 buffers, int light) {
        // useSecondaryFrame() true reads getFrame and false reads getAltFrame; a null frame skips
        // all drawing but still reaches renderLiving.
        PoseFrame poseFrame = useSecondaryFrame() ? instance.getFrame(partialTick) : instance.getAltFrame(partialTick);
        class_1309 entity = instance.getAnimatable().getEntity();
        if (poseFrame != null) {
            // Only the first data entry is used; it supplies yaw, pitch, u and v for this pass.
            FrameData frameData = (FrameData) poseFrame.getData().get(0);
            // Captured before the push, so poseMatrix holds the transform without this method's
            // offset, scale and rotation.
            poseMatrix = new Matrix4f(poseStack.method_23760().method_23761());
            setRenderState(RenderPhase.INITIAL);
            // Paired with the pop below; every transform added in between is discarded before
            // renderLiving runs.
            poseStack.method_22903();
            if (entity.method_18376() == class_4050.field_18078) {
                class_2350 direction = entity.method_18401();
                if (direction != null) {
                    float offset = entity.method_18381(class_4050.field_18076) - 0.1f;
                    // Shifts the model against the direction's method_10148 and method_10165
                    // components; a direction of (1, 0) with an offset of 1.5 moves it by (-1.5,
                    // 0, 0).
                    poseStack.method_46416((-direction.method_10148()) * offset, 0.0f, (-direction.method_10165()) * offset);
                }
            }
            float scale = entity.method_55693();
            poseStack.method_22905(scale, scale, scale);
            method_4058((TEntity) entity, poseStack, frameData.yaw, frameData.pitch, partialTick, scale);
            onPreRender((TEntity) entity, poseStack, partialTick);
            poseStack.method_46416(0.0f, 0.01f, 0.0f);
            LightData lightData = computeLightData(instance, partialTick, poseStack, buffers, null, light);
            // An explicit texture wins; without one, outlined instances use their default texture
            // and the rest use ModelRenderTypes.DEFAULT.
            class_1921 rt = resolveRenderType(texture != null ? texture : (instance.hasOutline() ? instance.getDefaultTexture() : ModelRenderTypes.DEFAULT));
            // The outline colour is nonzero only when no texture was passed and the instance has
            // an outline.
            int outlineColor = (texture != null || !instance.hasOutline()) ? 0 : instance.getOutlineColor();
            HandItems handItems = instance.getControllerHolder().getHandItems();
            // False when no animation is found for the key.
            boolean isPlayingAnimation = AnimationLibrary.find(instance.getAnimationKey()).map(animation -> animation.getController().getAnimationData().isPlaying()).orElse(false);
            class_310 minecraft = class_310.method_1551();
            // Nothing is drawn when there is no field_1724 or when method_5756 is true for it.
            if (minecraft.field_1724 != null && !entity.method_5756(minecraft.field_1724)) {
                // Light channels are scaled to 0..1, so 255 gives 1.0 and 128 gives about 0.502.
                renderHandLayer(handItems, instance, partialTick, rt, poseStack, buffers, null, light, packOverlay(entity, getFlashIntensity((TEntity) entity, partialTick)), lightData.getRed() / 255.0f, lightData.getGreen() / 255.0f, lightData.getBlue() / 255.0f, lightData.getAlpha() / 255.0f);
                // The layers run once per pass: between the two hand layers while an animation
                // plays, after both otherwise, and not at all when method_7325 is true.
                if (isPlayingAnimation && !entity.method_7325()) {
                    for (LayerRenderer<TInstance> layer : layers) {
                        layer.renderLayer(poseStack, buffers, light, instance, poseFrame.getFrameX(), poseFrame.getFrameY(), partialTick, frameData.yaw, frameData.u, frameData.v);
                    }
                }
                renderHandLayerOutlined(handItems, instance, partialTick, rt, poseStack, buffers, outlineColor, null, light, packOverlay(entity, getFlashIntensity((TEntity) entity, partialTick)), lightData.getRed() / 255.0f, lightData.getGreen() / 255.0f, lightData.getBlue() / 255.0f, lightData.getAlpha() / 255.0f);
                if (!isPlayingAnimation && !entity.method_7325()) {
                    for (LayerRenderer<TInstance> layer : layers) {
                        layer.renderLayer(poseStack, buffers, light, instance, poseFrame.getFrameX(), poseFrame.getFrameY(), partialTick, frameData.yaw, frameData.u, frameData.v);
                    }
                }
            }
            poseStack.method_22909();
        }
        ((LivingRenderBase) this).renderLiving(entity, f, partialTick, poseStack, buffers, light);
    }

    /**
     * Hook for subclasses; the default of 0 is fed into packOverlay for both hand layers.
     */
    protected float getFlashIntensity(TEntity entity, float f) {
        return 0.0f;
    }

    /**
     * Hook for subclasses, called after scale and rotation and before the small upward shift.
     */
    protected void onPreRender(TEntity entity, class_4587 poseStack, float f) {
    }

    @Override
    protected void method_4058(TEntity entity, class_4587 poseStack, float f, float f2, float f3, float f4) {
        // The death counter and flag 4 are saved, cleared for the super call, then restored, so
        // the entity's own state is unchanged afterwards.
        int deathTime = entity.field_6213;
        boolean spinAttack = entity.method_6123();
        if (deathTime > 0) {
            entity.field_6213 = 0;
        }
        if (spinAttack) {
            ((LivingEntityAccessor) entity).setFlag(4, false);
        }
        if (entity.method_6101()) {
            Optional<class_2338> climbingPos = entity.method_24832();
            if (climbingPos.isPresent()) {
                Optional<class_2350> facing = entity.method_37908().method_8320(climbingPos.get()).method_28500(class_2383.field_11177);
                if (facing.isPresent()) {
                    // While climbing with a known facing, the yaw argument is replaced by the
                    // opposite direction's method_10161 times 90; a value of 2 gives 180.
                    f2 = facing.get().method_10153().method_10161() * 90;
                }
            }
        }
        super.method_4058(entity, poseStack, f, f2, f3, f4);
        if (deathTime > 0) {
            entity.field_6213 = deathTime;
        }
        if (spinAttack) {
            ((LivingEntityAccessor) entity).setFlag(4, true);
        }
    }

    @Override
    public boolean method_3921(TEntity entity) {
        double d;
        if (entity.method_21751()) {
            d = 32.0d;
        } else {
            d = 64.0d;
        }
        // The range is squared to match method_23168, so 32 blocks gives 1024 and 64 gives 4096.
        if (this.field_4676.method_23168(entity) >= d * d || entity != this.field_4676.field_4678) {
            return false;
        }
        if (!entity.method_16914()) {
            return false;
        }
        return class_310.method_1498();
    }

    public final boolean addLayer(LayerRenderer<TInstance> layerRenderer) {
        return this.layers.add(layerRenderer);
    }

    @Override
    public class_4597 getBufferSource() {
        return bufferSource;
    }

    @Override
    public void setBufferSource(class_4597 vertexConsumerProvider) {
        bufferSource = vertexConsumerProvider;
    }

    protected float method_55831(class_1297 entity) {
        // Casts to class_1309, so passing any other entity type throws ClassCastException.
        return super.method_55832((class_1309) entity);
    }
}

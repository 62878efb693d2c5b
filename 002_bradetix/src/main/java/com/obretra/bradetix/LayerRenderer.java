/*
 * Describes a render layer for animatable objects in which every step is a default hook that an
 * implementer can override. render3 runs prepareBuffers, then applyScale, then onRender, all on
 * the same pose stack. renderLayer uploads the model layout's vertices and then sets the stage to
 * REPEATED. applyScale scales only while getStage reports INITIAL, so an implementation that
 * stores the stage scales only once. The defaults keep no state: getStage always reports INITIAL,
 * and setStage ignores its argument.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LayerRenderer<T extends AnimatableObject<?>> {
    MultiBufferSource getBufferSource();

    default void prepareBuffers(MultiBufferSource multiBufferSource) {
    }

    default void render3(
            ModelLayout modelLayout,
            T animatableObject,
            float f,
            RenderType renderType,
            PoseStack poseStack,
            @Nullable MultiBufferSource multiBufferSource,
            @Nullable VertexConsumer vertexConsumer,
            int n,
            int n2,
            float f2,
            float f3,
            float f4,
            float f5) {
        prepareBuffers(multiBufferSource);
        // Scaling runs before onRender, so anything drawn in onRender already sees the scaled pose
        // stack.
        applyScale(animatableObject, poseStack, f, multiBufferSource, vertexConsumer, n, n2, f2, f3, f4, f5);
        onRender(animatableObject, poseStack, f, multiBufferSource, vertexConsumer, n, n2, f2, f3, f4, f5);
    }

    default void renderLayer(
            ModelLayout modelLayout,
            T animatableObject,
            float f,
            RenderType renderType,
            PoseStack poseStack,
            @Nullable MultiBufferSource multiBufferSource,
            int n,
            @Nullable VertexConsumer vertexConsumer,
            int n2,
            int n3,
            float f2,
            float f3,
            float f4,
            float f5) {
        // When no consumer is given, one is fetched from the buffer source for the render type. In
        // that case multiBufferSource must be non-null despite its annotation.
        if (vertexConsumer == null) {
            vertexConsumer = multiBufferSource.getBuffer(renderType);
        }
        // Vertices are written with the stack's current last pose, so a scale that applyScale
        // pushed earlier is included.
        VertexUploader.uploadVertices(vertexConsumer, poseStack.last(), modelLayout.getDefinition(),
                modelLayout.getTransforms(), modelLayout.getRotations(), n, 0, n2, n3, f2, f3, f4, f5);
        // This marks the layer as already drawn, so with a stage-storing implementation later
        // applyScale calls skip the scale.
        setStage(RenderPhase.REPEATED);
    }

    default void applyScale(
            T animatableObject,
            PoseStack poseStack,
            float f,
            @Nullable MultiBufferSource multiBufferSource,
            @Nullable VertexConsumer vertexConsumer,
            int n,
            int n2,
            float f2,
            float f3,
            float f4,
            float f5) {
        // The vertical axis uses the eye height instead of the scale, so scale 0.9 with eye height
        // 1.62 scales the stack by (0.9, 1.62, 0.9).
        if (getStage() == RenderPhase.INITIAL) {
            float scale = animatableObject.getScale();
            float height = animatableObject.getEyeHeight();
            poseStack.scale(scale, height, scale);
        }
    }

    default void onRender(
            T animatableObject,
            PoseStack poseStack,
            float f,
            MultiBufferSource multiBufferSource,
            @Nullable VertexConsumer vertexConsumer,
            int n,
            int n2,
            float f2,
            float f3,
            float f4,
            float f5) {
    }

    default RenderType getRenderType(ResourceLocation resourceLocation) {
        return RenderTypeHelper.getRenderType(resourceLocation);
    }

    default BufferMode getBufferMode(
            T animatableObject,
            float f,
            PoseStack poseStack,
            @Nullable MultiBufferSource multiBufferSource,
            @Nullable VertexConsumer vertexConsumer,
            int n) {
        return BufferMode.DEFAULT;
    }

    @NotNull
    default Named getStage() {
        return RenderPhase.INITIAL;
    }

    default void setStage(Named named) {
    }

    /**
     * Custom rendering follows whether the vertex uploader is currently recording, not any
     * per-layer setting.
     */
    default boolean isCustomRenderEnabled() {
        return VertexUploader.isRecording();
    }

}

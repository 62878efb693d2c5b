/*
 * Default render steps for an animated entity model. The first renderModel overload stores the
 * buffer source, scales the pose stack while the render state is INITIAL, then calls the render
 * hook. The second overload draws a ModelLayout's data through ModelPartRenderer and then sets the
 * state to REPEATED. By default getRenderState always reports INITIAL and setRenderState does
 * nothing, so unless an implementer overrides both, the initial scale is applied on every call.
 */
package com.obretra.bradetix;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ModelRendering<T extends EntityAnimator<?>> {
    class_4597 getBufferSource();

    default void setBufferSource(class_4597 class_4597Var) {
    }

    default void renderModel(ModelLayout modelInstance, T t, float f, class_1921 class_1921Var, class_4587 class_4587Var, @Nullable class_4597 class_4597Var, @Nullable class_4588 class_4588Var, int i, int i2, float f2, float f3, float f4, float f5) {
        setBufferSource(class_4597Var);
        applyInitialTransform(t, class_4587Var, f, class_4597Var, class_4588Var, i, i2, f2, f3, f4, f5);
        render(t, class_4587Var, f, class_4597Var, class_4588Var, i, i2, f2, f3, f4, f5);
    }

    default void renderModel(ModelLayout modelInstance, T t, float f, class_1921 class_1921Var, class_4587 class_4587Var, @Nullable class_4597 class_4597Var, int i, @Nullable class_4588 class_4588Var, int i2, int i3, float f2, float f3, float f4, float f5) {
        // With no vertex consumer given, one is taken from the buffer source for the render type;
        // if the source is null as well, this line throws NullPointerException.
        if (class_4588Var == null) {
            class_4588Var = class_4597Var.getBuffer(class_1921Var);
        }
        ModelPartRenderer.renderModel(class_4588Var, class_4587Var.method_23760(), modelInstance.getSource(), modelInstance.getMatrices(), modelInstance.getVectors(), i, 0, i2, i3, f2, f3, f4, f5);
        // Marking REPEATED after drawing lets an implementer that keeps the state skip the initial
        // scale on later calls.
        setRenderState(PlayStage.REPEATED);
    }

    default void applyInitialTransform(T t, class_4587 class_4587Var, float f, @Nullable class_4597 class_4597Var, @Nullable class_4588 class_4588Var, int i, int i2, float f2, float f3, float f4, float f5) {
        if (getRenderState() == PlayStage.INITIAL) {
            // X and Z are scaled by the animator's getSpeed value and Y by getBlendTime, e.g. 0.9
            // and 1.1 make the model 10% narrower and 10% taller.
            float widthScale = t.getSpeed();
            class_4587Var.method_22905(widthScale, t.getBlendTime(), widthScale);
        }
    }

    default void render(T t, class_4587 class_4587Var, float f, class_4597 class_4597Var, @Nullable class_4588 class_4588Var, int i, int i2, float f2, float f3, float f4, float f5) {
    }

    default class_1921 getRenderType(class_2960 class_2960Var) {
        return RenderTypeRegistry.getRenderType(class_2960Var);
    }

    default ArgbColor getColor(T t, float f, class_4587 class_4587Var, @Nullable class_4597 class_4597Var, @Nullable class_4588 class_4588Var, int i) {
        return ArgbColor.WHITE;
    }

    @NotNull
    default RenderPhase getRenderState() {
        return PlayStage.INITIAL;
    }

    default void setRenderState(RenderPhase renderStage) {
    }

    default boolean isFirstPerson() {
        return ModelPartRenderer.isDeferred();
    }
}

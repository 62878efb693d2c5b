/*
 * Applies model-part transforms from a ModelVariableSource to a MatrixStack, dividing positions
 * and pivots by 16 first. applyPart calls applyPivot, applyTranslation, applyRotation, applyScale
 * and applyInversePivot in that order. applyChain runs applyPart for each entry but the last, then
 * repeats the same steps for the last entry except applyInversePivot. The class also builds a
 * matrix from a pose and a normal matrix, and reads the client timer through mixin accessors.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.MinecraftAccessor;
import com.obretra.bradetix.mixin.client.TimerAccessor;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;

public final class TransformUtil {

    public static void applyPivot(MatrixStack matrixStack, ModelVariableSource context) {
        // Only the X position is negated; Y and Z keep their sign. Example: position (8, 4, 0)
        // gives (-0.5, 0.25, 0).
        matrixStack.func_227861_a_(-context.getPositionX() / 16.0F, context.getPositionY() / 16.0F, context.getPositionZ() / 16.0F);
    }

    public static void applyRotation(MatrixStack matrixStack, ModelVariableSource context) {
        // Axes are handled in Z, Y, X order, and any axis whose angle is exactly zero is skipped.
        if (context.getRotZ() != 0.0f) {
            matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229193_c_(context.getRotZ()));
        }
        if (context.getRotY() != 0.0f) {
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229193_c_(context.getRotY()));
        }
        if (context.getRotX() != 0.0f) {
            matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229193_c_(context.getRotX()));
        }
    }

    // Returns true when the scale collapses to zero on every axis
    public static boolean applyScale(MatrixStack matrixStack, ModelVariableSource context) {
        float scaleX = context.getScaleX();
        float scaleY = context.getScaleY();
        float scaleZ = context.getScaleZ();
        matrixStack.func_227862_a_(scaleX, scaleY, scaleZ);
        return scaleX == 0.0f && scaleY == 0.0f && scaleZ == 0.0f;
    }

    public static void applyTranslation(MatrixStack matrixStack, ModelVariableSource context) {
        // Example: pivot (8, 24, -4) gives offsets (0.5, 1.5, -0.25); applyInversePivot uses the
        // same values negated.
        matrixStack.func_227861_a_(context.getPivotX() / 16.0F, context.getPivotY() / 16.0F, context.getPivotZ() / 16.0F);
    }

    public static void applyInversePivot(MatrixStack matrixStack, ModelVariableSource context) {
        matrixStack.func_227861_a_(-context.getPivotX() / 16.0F, -context.getPivotY() / 16.0F, -context.getPivotZ() / 16.0F);
    }

    public static void applyPivotAndRotation(MatrixStack matrixStack, ModelVariableSource context) {
        applyTranslation(matrixStack, context);
        applyRotation(matrixStack, context);
    }

    /**
     * Returns applyScale's flag, so a part scaled to zero on all three axes reports true.
     */
    public static boolean applyPart(MatrixStack matrixStack, ModelVariableSource context) {
        applyPivot(matrixStack, context);
        applyTranslation(matrixStack, context);
        applyRotation(matrixStack, context);
        boolean unscaled = applyScale(matrixStack, context);
        applyInversePivot(matrixStack, context);
        return unscaled;
    }

    // The last part of the chain is left translated to its pivot
    public static boolean applyChain(MatrixStack matrix, List<ModelVariableSource> context) {
        boolean unscaled = false;
        // Only entries before the last feed the returned flag.
        for (int i = 0; i < context.size() - 1; i++) {
            if (applyPart(matrix, context.get(i))) {
                unscaled = true;
            }
        }
        ModelVariableSource last = context.get(context.size() - 1);
        applyPivot(matrix, last);
        applyTranslation(matrix, last);
        applyRotation(matrix, last);
        // This result is not used, so a chain whose only zero-scaled part is the last still
        // returns false.
        applyScale(matrix, last);
        return unscaled;
    }

    public static Matrix4f multiplyTransposed(Matrix4f normal, Matrix4f pose) {
        Matrix4f normalMatrix = pose.func_226601_d_();
        normalMatrix.func_226600_c_();
        normalMatrix.func_226595_a_(normal);
        return normalMatrix;
    }

    public static float getTickDelta() {
        // The accessor's tick length is divided by 50; for example, a tick length of 25 gives 0.5.
        return ((TimerAccessor) ((MinecraftAccessor) Minecraft.func_71410_x()).getTimer()).getTickLength() / 50.0f;
    }
}

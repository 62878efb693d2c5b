/*
 * Applies a model part's pivot, origin, rotation and scale to a class_4587 matrix stack, dividing
 * positions by 16. applyFullTransform runs the steps for one entry, and applyTransformChain runs
 * them over a list from first to last so each entry builds on those before it. relativeMatrix and
 * getFrameTimeSeconds are separate helpers.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.TimerAccessor;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_4587;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public final class PoseTransforms {
    public static void translateMirroredX(class_4587 matrices, AngleSource angles) {
        // X is negated, so a pivot of (8, 4, 0) moves the stack by (-0.5, 0.25, 0).
        matrices.method_46416(-angles.getPivotX() / 16.0F, angles.getPivotY() / 16.0F, angles.getPivotZ() / 16.0F);
    }

    public static void rotate(class_4587 matrices, AngleSource angles) {
        // All-zero rotations skip building and applying a quaternion.
        if (angles.getRotationZ() != 0.0F || angles.getRotationX() != 0.0F || angles.getRotationY() != 0.0F) {
            Quaternionf quaternionf = new Quaternionf();
            quaternionf.rotateZYX(angles.getRotationZ(), angles.getRotationY(), angles.getRotationX());
            matrices.method_22907(quaternionf);
        }
    }

    // Returns true when the scale collapses the part to nothing on every axis.
    public static boolean scale(class_4587 matrices, AngleSource angles) {
        matrices.method_22905(angles.getScaleX(), angles.getScaleY(), angles.getScaleZ());
        return angles.getScaleX() == 0.0F && angles.getScaleY() == 0.0F && angles.getScaleZ() == 0.0F;
    }

    public static void translatePosition(class_4587 matrices, AngleSource angles) {
        matrices.method_46416(angles.getOriginX() / 16.0F, angles.getOriginY() / 16.0F, angles.getOriginZ() / 16.0F);
    }

    public static void translateInverse(class_4587 matrices, AngleSource angles) {
        matrices.method_46416(-angles.getOriginX() / 16.0F, -angles.getOriginY() / 16.0F, -angles.getOriginZ() / 16.0F);
    }

    public static void translateAndRotate(class_4587 matrices, AngleSource angles) {
        translatePosition(matrices, angles);
        rotate(matrices, angles);
    }

    public static boolean applyFullTransform(class_4587 matrices, AngleSource angles) {
        translateMirroredX(matrices, angles);
        translatePosition(matrices, angles);
        rotate(matrices, angles);
        boolean collapsed = scale(matrices, angles);
        // Undoing only the origin keeps rotation and scale centred on it, while the pivot offset
        // stays in the stack for whatever is applied next.
        translateInverse(matrices, angles);
        return collapsed;
    }

    /**
     * Returns true when an entry before the last is scaled to zero on every axis; the last
     * entry's scale is not counted.
     */
    public static boolean applyTransformChain(class_4587 matrices, List<AngleSource> list) {
        boolean collapsed = false;
        for (int i = 0; i < list.size() - 1; i++) {
            if (applyFullTransform(matrices, list.get(i))) {
                collapsed = true;
            }
        }
        // An empty list throws here; the last entry keeps its origin translation instead of
        // undoing it.
        AngleSource angles = list.get(list.size() - 1);
        translateMirroredX(matrices, angles);
        translatePosition(matrices, angles);
        rotate(matrices, angles);
        scale(matrices, angles);
        return collapsed;
    }

    public static Matrix4f relativeMatrix(Matrix4f matrix, Matrix4f base) {
        Matrix4f result = new Matrix4f(base);
        result.invert();
        // Computes inverse(base) times matrix; a base translating by 1 on X and a matrix
        // translating by 3 on X yield a translation by 2.
        result.mul(matrix);
        return result;
    }

    public static float getFrameTimeSeconds() {
        return ((TimerAccessor) class_310.method_1551().method_60646()).getLastUpdateTime() / 50.0F;
    }
}

/*
 * Applies bone transforms to a class_4587 matrix stack, either one step at a time or in fixed
 * sequences. Every step changes the passed matrices in place, so the order of calls decides the
 * result. The usual order is pivot translation, position translation, rotations, scale, then
 * reversing the position offset. Offsets in a transform are divided by 16 before use.
 * applyTransformChain runs each list entry in order on the same matrices. There are also helpers
 * for a matrix inverse product and a tick fraction read from the client timer through accessor
 * interfaces.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.MinecraftAccessor;
import com.obretra.bradetix.mixin.client.TimerAccessor;

import java.util.List;

import net.minecraft.class_1159;
import net.minecraft.class_1160;
import net.minecraft.class_310;
import net.minecraft.class_4587;

public final class ModelPoseUtil {

    /**
     * 在进行部件旋转或变换之前，先将部件移到锚点（Pivot Point），单位为 1/16 方块。
     * <p>
     * 放在部件旋转/变换的所有操作之前
     */
    public static void applyPivotTranslation(class_4587 matrices, BoneTransform transform) {
        // Only X is negated here, so a pivot of (8, 24, -4) becomes a translation of (-0.5, 1.5,
        // -0.25).
        matrices.method_22904(
                -transform.getPivotX() / 16.0f,
                transform.getPivotY() / 16.0f,
                transform.getPivotZ() / 16.0f
        );
    }

    /**
     * 把部件依次绕 Z、Y、X 轴旋转（弧度），为 0 的轴跳过。
     */
    public static void applyRotations(class_4587 matrices, BoneTransform transform) {
        // A zero angle is skipped. The Z, Y, X order must be kept, because rotations do not
        // commute and a different order gives a different pose.
        if (transform.getRotationZ() != 0) {
            matrices.method_22907(class_1160.field_20707.method_23626(transform.getRotationZ()));
        }
        if (transform.getRotationY() != 0) {
            matrices.method_22907(class_1160.field_20705.method_23626(transform.getRotationY()));
        }
        if (transform.getRotationX() != 0) {
            matrices.method_22907(class_1160.field_20703.method_23626(transform.getRotationX()));
        }
    }

    /**
     * 按部件缩放矩阵；三个缩放分量都为 0 时返回 true。
     */
    public static boolean applyScale(class_4587 matrices, BoneTransform transform) {
        float f1 = transform.getScaleX();
        float f2 = transform.getScaleY();
        float f3 = transform.getScaleZ();
        // The matrix is scaled even when every factor is 0; the return value only reports that
        // case.
        matrices.method_22905(f1, f2, f3);
        // Uses exact float comparison: (0, 0, 0) returns true, while (0, 0.001, 0) or (0, 1, 0)
        // returns false.
        return f1 == 0.0f && f2 == 0.0f && f3 == 0.0f;
    }

    /**
     * 按部件位置平移，单位为 1/16 方块。
     */
    public static void applyPositionTranslation(class_4587 matrices, BoneTransform transform) {
        matrices.method_22904(
                transform.getPositionX() / 16.0f,
                transform.getPositionY() / 16.0f,
                transform.getPositionZ() / 16.0f
        );
    }

    /**
     * 撤销 applyPositionTranslation 所做的平移。
     */
    public static void applyInversePivot(class_4587 matrices, BoneTransform transform) {
        matrices.method_22904(
                -transform.getPositionX() / 16.0f,
                -transform.getPositionY() / 16.0f,
                -transform.getPositionZ() / 16.0f
        );
    }


    /**
     * 先按部件位置平移，再旋转。
     */
    public static void applyPartTransform(class_4587 matrices, BoneTransform transform) {
        applyPositionTranslation(matrices, transform);
        applyRotations(matrices, transform);
    }

    /**
     * 完整变换：锚点平移、位置平移、旋转、缩放，最后撤销位置平移；返回缩放是否全为 0。
     */
    public static boolean applyFullTransform(class_4587 matrices, BoneTransform transform) {
        // Pivot and position translations come before the rotations, so the rotations and scale
        // act about the shifted origin.
        applyPivotTranslation(matrices, transform);
        applyPositionTranslation(matrices, transform);
        applyRotations(matrices, transform);
        boolean scaled = applyScale(matrices, transform);
        // This reverse shift runs after the rotations and scale, so it acts in that rotated,
        // scaled frame. It cancels the earlier position offset exactly only when all angles are 0
        // and all scale factors are 1.
        applyInversePivot(matrices, transform);
        return scaled;
    }

    /**
     * 应用所有非末端节点的 full 变换；末端节点不撤销位置平移。
     * <p>
     * 返回任一非末端节点的缩放是否全为 0。
     */
    public static boolean applyTransformChain(
            class_4587 matrices, List<BoneTransform> transforms) {
        // Expects a non-empty list. With no entries the loop does not run and get(-1) throws
        // IndexOutOfBoundsException.
        boolean scaled = false;
        // For a list of three bones, the loop fully transforms indices 0 and 1, and index 2 is
        // handled below.
        for (int i = 0; i < transforms.size() - 1; i++) {
            if (applyFullTransform(matrices, transforms.get(i))) {
                scaled = true;
            }
        }
        BoneTransform last = transforms.get(transforms.size() - 1);
        applyPivotTranslation(matrices, last);
        applyPositionTranslation(matrices, last);
        applyRotations(matrices, last);
        // The last bone keeps its position offset and its all-zero scale result is discarded. So a
        // list whose only zero-scaled bone is the last one still returns false.
        applyScale(matrices, last);
        return scaled;
    }

    /**
     * 返回 baseMatrix 的逆矩阵乘以 mat 的结果，不修改 baseMatrix。
     */
    public static class_1159 multiplyInverseMatrix(class_1159 mat, class_1159 baseMatrix) {
        class_1159 result = baseMatrix.method_22673();
        result.method_22870();
        result.method_22672(mat);
        return result;
    }

    public static float getTickDelta() {
        // getTickTime is divided by 50, so a reading of 25 gives 0.5 and a reading of 50 gives
        // 1.0.
        return ((TimerAccessor) ((MinecraftAccessor) class_310.method_1551()).getTimer()).getTickTime() / 50.0f;
    }
}

/*
 * Static helpers that write a part's pose onto a PoseStack. Positions and pivots are stored in
 * sixteenths and divided by 16, and the full transform applies position, moves to the pivot,
 * rotates and scales there, then moves back so the pivot offset does not leak into later parts.
 * applyTransformChain walks a list of poses from first to last on one stack.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.MinecraftAccessor;
import com.obretra.bradetix.mixin.client.TimerAccessor;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Matrix4f;
import com.mojang.math.Vector3f;

import java.util.List;

import net.minecraft.client.Minecraft;

public final class PoseTransforms {
    public static void applyPosition(PoseStack poseStack, PartPose partPose) {
        // X is negated here but not for pivots: position (8, 4, 0) becomes (-0.5, 0.25, 0).
        poseStack.m_85837_(-partPose.getPositionX() / 16.0f, partPose.getPositionY() / 16.0f, partPose.getPositionZ() / 16.0f);
    }

    public static void applyRotation(PoseStack poseStack, PartPose partPose) {
        // Axes are applied Z, then Y, then X, and a zero angle is skipped. Reordering changes the
        // result.
        if (partPose.getRotationZ() != 0.0f) {
            poseStack.m_85845_(Vector3f.f_122227_.m_122270_(partPose.getRotationZ()));
        }
        if (partPose.getRotationY() != 0.0f) {
            poseStack.m_85845_(Vector3f.f_122225_.m_122270_(partPose.getRotationY()));
        }
        if (partPose.getRotationX() != 0.0f) {
            poseStack.m_85845_(Vector3f.f_122223_.m_122270_(partPose.getRotationX()));
        }
    }

    // Returns true when the scale collapses the part to nothing on every axis.
    public static boolean applyScale(PoseStack poseStack, PartPose partPose) {
        float f = partPose.getScaleX();
        float f2 = partPose.getScaleY();
        float f3 = partPose.getScaleZ();
        poseStack.m_85841_(f, f2, f3);
        return f == 0.0f && f2 == 0.0f && f3 == 0.0f;
    }

    public static void translateToPivot(PoseStack poseStack, PartPose partPose) {
        poseStack.m_85837_(partPose.getPivotX() / 16.0f, partPose.getPivotY() / 16.0f, partPose.getPivotZ() / 16.0f);
    }

    public static void translateFromPivot(PoseStack poseStack, PartPose partPose) {
        poseStack.m_85837_(-(partPose.getPivotX() / 16.0f), -(partPose.getPivotY() / 16.0f), -(partPose.getPivotZ() / 16.0f));
    }

    public static void applyPivotRotation(PoseStack poseStack, PartPose partPose) {
        translateToPivot(poseStack, partPose);
        applyRotation(poseStack, partPose);
    }

    public static boolean applyFullTransform(PoseStack poseStack, PartPose partPose) {
        applyPosition(poseStack, partPose);
        translateToPivot(poseStack, partPose);
        applyRotation(poseStack, partPose);
        boolean applyScale = applyScale(poseStack, partPose);
        translateFromPivot(poseStack, partPose);
        return applyScale;
    }

    /**
     * Precondition: the list is non-empty, since the last element is read unconditionally.
     */
    public static boolean applyTransformChain(PoseStack poseStack, List<PartPose> list) {
        boolean z = false;
        // Any collapsed intermediate pose sets the flag, and it is never reset.
        for (int i = 0; i < list.size() - 1; i++) {
            if (applyFullTransform(poseStack, list.get(i))) {
                z = true;
            }
        }
        // The last pose skips translateFromPivot and its scale check is ignored, so a single-pose
        // list always returns false.
        PartPose partPose = list.get(list.size() - 1);
        applyPosition(poseStack, partPose);
        translateToPivot(poseStack, partPose);
        applyRotation(poseStack, partPose);
        applyScale(poseStack, partPose);
        return z;
    }

    // Inverse of matrix4f2 multiplied by matrix4f.
    public static Matrix4f relativeMatrix(Matrix4f matrix4f, Matrix4f matrix4f2) {
        Matrix4f relative = matrix4f2.m_27658_();
        relative.m_27657_();
        relative.m_27644_(matrix4f);
        return relative;
    }

    /**
     * Ratio of current milliseconds per tick to 50: 50 ms gives 1.0, 100 ms gives 2.0.
     */
    public static float getDeltaTicks() {
        return ((TimerAccessor) ((MinecraftAccessor) Minecraft.m_91087_()).getTimer()).getMsPerTick() / 50.0f;
    }
}

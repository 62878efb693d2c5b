/*
 * Builds PoseStack transforms from BoneTransform values. Positions and pivots are divided by 16
 * before translating. A full bone transform translates by the position, moves to the pivot,
 * rotates, scales, then moves back, so rotation and scale happen around the pivot. applyChain
 * stacks these per bone but leaves the stack at the last bone's pivot. Two helpers also give an
 * inverse matrix product and the timer's tick-length ratio.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.MinecraftAccessor;
import com.obretra.bradetix.mixin.client.TimerAccessor;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Timer;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public final class ModelTransforms {
    /**
     * 按骨骼位置平移姿态矩阵（X 分量取反）。
     */
    public static void applyPosition(PoseStack stack, BoneTransform bone) {
        // Values are divided by 16 and X is negated, so a bone at (8, 8, 0) moves the stack by
        // (-0.5, 0.5, 0).
        stack.m_252880_(-bone.getPosX() / 16.0f, bone.getPosY() / 16.0f, bone.getPosZ() / 16.0f);
    }

    /**
     * 按 Z、Y、X 顺序应用骨骼的欧拉旋转，全为零时跳过。
     */
    public static void applyRotation(PoseStack stack, BoneTransform bone) {
        // When all three angles are exactly zero, no quaternion is built and the stack is left
        // unchanged.
        if (bone.getRotZ() != 0.0f || bone.getRotX() != 0.0f || bone.getRotY() != 0.0f) {
            Quaternionf quaternionf = new Quaternionf();
            // Angles are passed in Z, Y, X order as rotateZYX expects; JOML treats them as
            // radians.
            quaternionf.rotateZYX(bone.getRotZ(), bone.getRotY(), bone.getRotX());
            stack.m_252781_(quaternionf);
        }
    }

    /**
     * 应用骨骼的缩放变换。
     */
    public static void applyScale(PoseStack stack, BoneTransform bone) {
        stack.m_85841_(bone.getScaleX(), bone.getScaleY(), bone.getScaleZ());
    }

    /**
     * 将姿态矩阵平移到骨骼枢轴点。
     */
    public static void translateToPivot(PoseStack stack, BoneTransform bone) {
        stack.m_252880_(bone.getPivotX() / 16.0f, bone.getPivotY() / 16.0f, bone.getPivotZ() / 16.0f);
    }

    /**
     * 将姿态矩阵从枢轴点移回。
     */
    public static void translateFromPivot(PoseStack stack, BoneTransform bone) {
        stack.m_252880_(-bone.getPivotX() / 16.0f, -bone.getPivotY() / 16.0f, -bone.getPivotZ() / 16.0f);
    }

    /**
     * 平移到枢轴点后应用旋转。
     */
    public static void applyPivotRotation(PoseStack stack, BoneTransform bone) {
        translateToPivot(stack, bone);
        applyRotation(stack, bone);
    }

    /**
     * 依次应用位置、枢轴平移、旋转和缩放，再移回枢轴点。
     */
    public static void applyFullTransform(PoseStack stack, BoneTransform bone) {
        applyPosition(stack, bone);
        translateToPivot(stack, bone);
        applyRotation(stack, bone);
        applyScale(stack, bone);
        // Undoing the pivot translation means the next transform starts from the bone's position,
        // not its pivot.
        translateFromPivot(stack, bone);
    }

    /**
     * 依次应用骨骼链中的变换；最后一个骨骼不移回枢轴点。
     */
    public static void applyChain(PoseStack stack, List<BoneTransform> bones) {
        // Every bone except the last gets the full transform; with one bone the loop does nothing,
        // and an empty list makes get(-1) throw.
        for (int i = 0; i < bones.size() - 1; i++) {
            applyFullTransform(stack, bones.get(i));
        }
        // The last bone skips translateFromPivot, so anything drawn afterwards is placed relative
        // to its pivot.
        BoneTransform boneTransform = bones.get(bones.size() - 1);
        applyPosition(stack, boneTransform);
        translateToPivot(stack, boneTransform);
        applyRotation(stack, boneTransform);
        applyScale(stack, boneTransform);
    }

    /**
     * 计算 base 的逆矩阵右乘 multiplier 的结果。
     */
    public static Matrix4f multiplyInverse(Matrix4f multiplier, Matrix4f base) {
        // Working on a copy keeps base unchanged; the result is inverse(base) times multiplier.
        Matrix4f matrix4f = new Matrix4f(base);
        matrix4f.invert();
        matrix4f.mul(multiplier);
        return matrix4f;
    }

    /**
     * 返回每 tick 毫秒数与默认 50 毫秒的比值。
     */
    public static float getFrameDelta() {
        Timer timer = ((MinecraftAccessor) Minecraft.m_91087_()).getTimer();
        // A 50 ms tick gives 1.0, and a 100 ms tick gives 2.0.
        return ((TimerAccessor) timer).getMsPerTick() / 50.0f;
    }
}

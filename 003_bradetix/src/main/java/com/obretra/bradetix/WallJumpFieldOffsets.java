/*
 * Reads a boolean field of WallJumpAnimator through Unsafe: initOffsets chooses the field by
 * render mode and stores its offset, and isWallRightSide reads the value at that offset from a
 * given animator. initOffsets must run first, since until an offset is stored every read returns
 * false.
 */
package com.obretra.bradetix;

import com.alrex.parcool.client.animation.impl.WallJumpAnimator;

public class WallJumpFieldOffsets {
    /**
     * -1 marks an unresolved offset; it stays -1 if the chosen field does not exist, because the
     * NoSuchFieldException is caught and not rethrown.
     */
    private static long rightSideOffset = -1L;

    /**
     * 初始化反射获取的字段偏移量
     * 用于获取WallJumpAnimator动画类中的关键字段偏移量，以便后续通过UnsafeHolder进行快速访问
     * 根据模式选择不同的字段："wallRightSide" 或 "swingRightArm"
     * 如果反射过程中出现异常，会填充异常堆栈信息
     */
    public static void initOffsets() {
        try {
            // 根据模式选择字段并获取偏移量
            if (RenderChecks.isSwingRightSideMode()) {
                // 使用"wallRightSide"字段
                rightSideOffset = UnsafeHolder.getUnsafe()
                        .objectFieldOffset(WallJumpAnimator.class.getDeclaredField("wallRightSide"));
            } else {
                // 使用"swingRightArm"字段
                rightSideOffset = UnsafeHolder.getUnsafe()
                        .objectFieldOffset(WallJumpAnimator.class.getDeclaredField("swingRightArm"));
            }
        } catch (NoSuchFieldException e) {
            // 字段不存在时捕获异常并填充堆栈信息
            e.fillInStackTrace();
        }
    }

    /**
     * 读取WallJumpAnimator实例中所选字段的布尔值
     *
     * @param animator WallJumpAnimator实例
     * @return 所选字段的值
     */
    public static boolean isWallRightSide(WallJumpAnimator animator) {
        // This guard keeps Unsafe from reading at offset -1 and returns false instead.
        if (rightSideOffset < 0L) {
            return false;
        }
        return UnsafeHolder.getUnsafe().getBoolean(animator, rightSideOffset);
    }
}

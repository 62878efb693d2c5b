/*
 * Reads a boolean field of WallJumpAnimator through Unsafe at a cached offset. initFieldOffset
 * must run first; until then readFlag returns false.
 */
package com.obretra.bradetix;

import com.alrex.parcool.client.animation.impl.WallJumpAnimator;

public class WallJumpFieldAccessor {
    private static long fieldOffset = -1L;

    public static void initFieldOffset() {
        try {
            // The field name depends on which version PlayerIdProvider reports.
            if (PlayerIdProvider.isNewVersion()) {
                fieldOffset = UnsafeAccess.getUnsafe()
                        .objectFieldOffset(WallJumpAnimator.class.getDeclaredField("wallRightSide"));
            } else {
                fieldOffset = UnsafeAccess.getUnsafe()
                        .objectFieldOffset(WallJumpAnimator.class.getDeclaredField("swingRightArm"));
            }
        } catch (NoSuchFieldException ex) {
            // A missing field leaves the offset at -1, so reads stay false.
            ex.fillInStackTrace();
        }
    }

    public static boolean readFlag(WallJumpAnimator animator) {
        return fieldOffset >= 0L && UnsafeAccess.getUnsafe().getBoolean(animator, fieldOffset);
    }
}

package com.obretra.bradetix.mixin.client.parcool;

import com.alrex.parcool.client.animation.impl.WallJumpAnimator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor mixin for WallJumpAnimator to access private fields.
 */
@Mixin(WallJumpAnimator.class)
public interface WallJumpAnimatorAccessor {

    /**
     * Get whether to swing right arm
     * @return whether to swing right arm
     */
    @Accessor(value = "swingRightArm", remap = false)
    boolean getSwingRightArm();

}

/*
 * Ends traversal at every model part: predicate returns TraversalResult.STOP without reading the
 * part or the animation state.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.LivingEntity;

public class StopAnimationPredicate implements AnimationHelper<AnimatableObject<? extends LivingEntity>> {
    @Override
    public TraversalResult predicate(ModelPart<AnimatableObject<? extends LivingEntity>> part, AnimationState<?> state) {
        // 终止动画 TraversalResult.STOP
        return TraversalResult.STOP;
    }
}

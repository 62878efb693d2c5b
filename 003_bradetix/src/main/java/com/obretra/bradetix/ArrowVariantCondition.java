package com.obretra.bradetix;

import net.minecraft.world.entity.projectile.AbstractArrow;

/**
 * Picks a result from the arrow's current state: in water, on fire, stuck in the ground,
 * or in the air. Stops when there is no arrow.
 */
public class ArrowVariantCondition implements Condition<ArrowData> {

    @Override
    public ConditionResult evaluate(ConditionContext<ArrowData> context, ConditionInfo<?> info) {
        AbstractArrow arrow = context.getEntity().getArrow();
        if (arrow == null) {
            // Without an arrow, evaluation stops instead of picking a variant.
            return ConditionResult.STOP;
        } else if (arrow.m_20069_()) {
            return Condition.result(context, "water");
        } else if (arrow.m_6060_()) {
            return Condition.result(context, "fire");
        } else if (((GroundedArrow) arrow).isInGround()) {
            return Condition.result(context, "ground");
        } else {
            return Condition.result(context, "air");
        }
    }
}

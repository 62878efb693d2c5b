/*
 * Decides an animation result from the holder's living entity. It stops when the entity is absent,
 * when the holder is invalid, or when either entity flag is set, and otherwise lets
 * ItemAnimationRegistry resolve from the entity's main-hand value.
 */
package com.obretra.bradetix;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

public class InteractableEntityGate implements AnimationSource<EntityHolder<? extends LivingEntity>> {
    @Override
    public AnimationResult evaluate(AnimationContext<EntityHolder<? extends LivingEntity>> context, MolangScope<?> molangScope) {
        LivingEntity entity = context.getHolder().getEntity();
        if (entity == null || context.getHolder().isInvalid()) {
            return AnimationResult.STOP;
        }
        if (entity.f_20911_ || entity.m_6117_()) {
            return AnimationResult.STOP;
        }
        return ItemAnimationRegistry.resolve(entity.m_21120_(InteractionHand.MAIN_HAND), context);
    }
}

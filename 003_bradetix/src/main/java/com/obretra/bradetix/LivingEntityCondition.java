/*
 * Accepts a value node only when its entity is a LivingEntity; a null entity fails, because
 * instanceof is false for null.
 */
package com.obretra.bradetix;

import net.minecraft.entity.LivingEntity;

public class LivingEntityCondition extends AbstractNodeMatcher<LivingEntity> {

    public LivingEntityCondition(ExpressionBuilder<?, ValueNode<LivingEntity>> builder) {
        super(builder);
    }

    @Override
    protected boolean matches(ValueNode<?> node) {
        return node.getEntity() instanceof LivingEntity;
    }
}

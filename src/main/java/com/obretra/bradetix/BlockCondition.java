package com.obretra.bradetix;

import net.minecraft.class_2248;

public abstract class BlockCondition extends EntityEvaluator<class_2248> {
    @Override
    protected boolean isTargetValid(EntityContext<?> entity) {
        // Only targets wrapping a Block reach evaluateMatch, which makes the cast in the base
        // class hold.
        return entity.getEntity() instanceof class_2248;
    }
}

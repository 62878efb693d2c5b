/*
 * Base evaluator that accepts a context as a target only when its entity is a class_746.
 */
package com.obretra.bradetix;

import net.minecraft.class_746;

public abstract class PlayerTypeMatcher extends EntityEvaluator<class_746> {

    @Override
    protected boolean isTargetValid(EntityContext<?> entity) {
        return entity.getEntity() instanceof class_746;
    }

}

/*
 * Base evaluator that accepts a context only when its entity is a class_1297.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;

public abstract class EntityTypeFilter extends EntityEvaluator<class_1297> {

    @Override
    protected boolean isTargetValid(EntityContext<?> context) {
        // A null entity fails instanceof, so it is rejected.
        return context.getEntity() instanceof class_1297;
    }

}

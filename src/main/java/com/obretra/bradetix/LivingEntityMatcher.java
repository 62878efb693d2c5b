/*
 * Accepts a context only when its entity is a class_1309; subclasses add the evaluation.
 */
package com.obretra.bradetix;

import net.minecraft.class_1309;

public abstract class LivingEntityMatcher extends EntityEvaluator<class_1309> {
    @Override
    protected boolean isTargetValid(EntityContext<?> context) {
        return context.getEntity() instanceof class_1309;
    }
}

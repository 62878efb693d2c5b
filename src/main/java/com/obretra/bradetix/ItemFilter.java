/*
 * Narrows EntityEvaluator to class_1792 targets; a context passes only when its entity is a
 * class_1792 instance.
 */
package com.obretra.bradetix;

import net.minecraft.class_1792;

public abstract class ItemFilter extends EntityEvaluator<class_1792> {

    @Override
    protected boolean isTargetValid(EntityContext<?> context) {
        return context.getEntity() instanceof class_1792;
    }
}

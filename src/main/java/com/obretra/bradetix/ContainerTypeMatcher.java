/*
 * Base evaluator that treats a context as a valid target only when its entity is a class_1321.
 */
package com.obretra.bradetix;

import net.minecraft.class_1321;

public abstract class ContainerTypeMatcher extends EntityEvaluator<class_1321> {
    @Override
    protected boolean isTargetValid(EntityContext<?> entity) {
        return entity.getEntity() instanceof class_1321;
    }
}

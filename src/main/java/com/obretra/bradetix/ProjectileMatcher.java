/*
 * Base for evaluators whose targets are valid only when the context's entity is a class_1665.
 */
package com.obretra.bradetix;

import net.minecraft.class_1665;

public abstract class ProjectileMatcher extends EntityEvaluator<class_1665> {
    @Override
    protected boolean isTargetValid(EntityContext<?> entityAccessor) {
        return entityAccessor.getEntity() instanceof class_1665;
    }
}

/*
 * Accepts a target only when its entity is an instance of class_742.
 */
package com.obretra.bradetix;

import net.minecraft.class_742;

public abstract class ClientPlayerFilter2 extends EntityEvaluator<class_742> {
    @Override
    protected boolean isTargetValid(EntityContext<?> entityRef) {
        return entityRef.getEntity() instanceof class_742;
    }
}

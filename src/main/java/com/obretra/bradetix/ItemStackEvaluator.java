/*
 * Restricts entity evaluators to contexts whose target is a class_1799; any other target makes
 * evaluate return null.
 */
package com.obretra.bradetix;

import net.minecraft.class_1799;

public abstract class ItemStackEvaluator extends EntityEvaluator<class_1799> {
    @Override
    protected boolean isTargetValid(EntityContext<?> entityContext) {
        return entityContext.getEntity() instanceof class_1799;
    }
}

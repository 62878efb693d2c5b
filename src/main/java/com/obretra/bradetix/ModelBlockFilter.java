/*
 * Narrows EntityEvaluator so only contexts whose entity is a class_4970 pass as valid targets.
 */
package com.obretra.bradetix;

import net.minecraft.class_4970;

public abstract class ModelBlockFilter extends EntityEvaluator<class_4970> {

    @Override
    protected boolean isTargetValid(EntityContext<?> context) {
        return context.getEntity() instanceof class_4970;
    }
}

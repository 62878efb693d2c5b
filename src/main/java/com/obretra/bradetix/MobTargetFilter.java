/*
 * Accepts an entity context only when its entity is a class_1308 instance; subclasses supply the
 * remaining evaluation.
 */
package com.obretra.bradetix;

import net.minecraft.class_1308;

public abstract class MobTargetFilter extends EntityEvaluator<class_1308> {
    @Override
    protected boolean isTargetValid(EntityContext<?> ctx) {
        return ctx.getEntity() instanceof class_1308;
    }
}

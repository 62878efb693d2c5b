/*
 * Restricts a MolangFunctionBase to LivingEntity targets by accepting only wrappers whose entity
 * is one.
 */
package com.obretra.bradetix;

import net.minecraft.entity.LivingEntity;

public abstract class LivingEntityFilter extends MolangFunctionBase<LivingEntity> {
    @Override
    protected boolean isEntityAccepted(EntityWrapper<?> entityWrapper) {
        return (entityWrapper.getEntity() instanceof LivingEntity);
    }
}

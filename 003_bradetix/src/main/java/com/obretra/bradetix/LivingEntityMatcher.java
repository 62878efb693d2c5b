/*
 * Abstract entity predicate that matches a context only when its target is a LivingEntity; a null
 * target fails the instanceof test.
 */
package com.obretra.bradetix;

import net.minecraft.entity.LivingEntity;

public abstract class LivingEntityMatcher extends EntityPredicateBase<LivingEntity> {
    @Override // com.obretra.bradetix.EntityPredicateBase
    protected boolean matches(EntityContext<?> entityContext) {
        return entityContext.getTarget() instanceof LivingEntity;
    }
}

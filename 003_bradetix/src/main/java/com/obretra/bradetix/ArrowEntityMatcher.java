/*
 * Narrows EntityMatcher to arrows, handing the predicate builder to the parent unchanged and
 * accepting a wrapper only when its wrapped entity is an ArrowEntity.
 */
package com.obretra.bradetix;

import net.minecraft.entity.projectile.ArrowEntity;

public class ArrowEntityMatcher extends EntityMatcher<ArrowEntity> {
    public ArrowEntityMatcher(EntityPredicateBuilder<?, EntityWrapper<ArrowEntity>> entityPredicateBuilder) {
        super(entityPredicateBuilder);
    }

    @Override
    protected boolean matchesEntity(EntityWrapper<?> entityWrapper) {
        return entityWrapper.getEntity() instanceof ArrowEntity;
    }
}

package com.obretra.bradetix;

import net.minecraft.world.entity.projectile.AbstractArrow;

public class ArrowTargetPredicate extends AbstractStateFilter<AbstractArrow> {
    public ArrowTargetPredicate(SelectorFilterType<?, EntityRef<AbstractArrow>> type) {
        super(type);
    }

    @Override
    protected boolean matchesEntity(EntityRef<?> entityRef) {
        // Accepts any AbstractArrow, including subclasses. Every other entity type is rejected.
        return entityRef.getEntity() instanceof AbstractArrow;
    }
}

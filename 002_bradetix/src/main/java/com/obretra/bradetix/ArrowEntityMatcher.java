/*
 * Entity condition that accepts a reference only when its entity is an AbstractArrow or a subclass
 * of it.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.projectile.AbstractArrow;

public abstract class ArrowEntityMatcher extends AbstractEntityCondition<AbstractArrow> {

    @Override
    protected boolean accepts(EntityRef<?> entityRef) {
        return entityRef.getEntity() instanceof AbstractArrow;
    }
}

/*
 * Condition that accepts an entity reference only when its entity is a TamableAnimal, so a null
 * entity fails.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.TamableAnimal;

public abstract class TamableEntityFilter extends AbstractEntityCondition<TamableAnimal> {
    @Override
    protected boolean accepts(EntityRef<?> entity) {
        return entity.getEntity() instanceof TamableAnimal;
    }
}

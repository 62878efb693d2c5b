/*
 * Accepts an entity reference only when its entity is a TamableAnimal, including any subclass.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.TamableAnimal;

public class TamableAnimalFilter extends AbstractStateFilter<TamableAnimal> {

    public TamableAnimalFilter(SelectorFilterType<?, EntityRef<TamableAnimal>> selectorFilterType) {
        super(selectorFilterType);
    }

    @Override
    protected boolean matches(EntityRef<?> entityRef) {
        return entityRef.getEntity() instanceof TamableAnimal;
    }
}

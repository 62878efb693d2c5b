/*
 * Limits this entity condition to references whose wrapped entity is a LivingEntity.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.LivingEntity;

public abstract class AbstractEntityFunction extends AbstractEntityCondition<LivingEntity> {
    @Override
    protected boolean accepts(EntityRef<?> livingEntity) {
        return livingEntity.getEntity() instanceof LivingEntity;
    }
}

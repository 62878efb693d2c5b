package com.obretra.bradetix;

import net.minecraft.world.entity.Mob;

/**
 * Accepts only contexts whose entity is a Mob; any other entity, or null, is rejected.
 */
public abstract class MobTargetFilter extends AbstractEntityCondition<Mob> {
    @Override
    protected boolean accepts(EntityRef<?> ctx) {
        return ctx.getEntity() instanceof Mob;
    }
}

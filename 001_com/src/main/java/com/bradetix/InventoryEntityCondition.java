/*
 * Entity condition over the class_1321 type that matches only when the context entity is an
 * instance of it.
 */
package com.bradetix;

import net.minecraft.class_1321;

public class InventoryEntityCondition extends EntityCondition<class_1321> {
    public InventoryEntityCondition(ConditionSource<?, AnimationContext<class_1321>> source) {
        super(source);
    }

    @Override
    protected boolean matches(AnimationContext<?> ctx) {
        return ctx.getEntity() instanceof class_1321;
    }
}

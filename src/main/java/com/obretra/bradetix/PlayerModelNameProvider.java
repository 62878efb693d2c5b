/*
 * Reports the animation name of an entity context whose state is a ConditionTarget, or null for
 * any other state; eval casts its argument to EntityContext unchecked.
 */
package com.obretra.bradetix;

import net.minecraft.class_742;

public class PlayerModelNameProvider implements ContextFunction {
    public String getModelName(EntityContext<class_742> entityContext) {
        if (entityContext.getState() instanceof ConditionTarget target) {
            return target.getAnimationName();
        }
        return null;
    }

    @Override
    public Object eval(Object obj) {
        return getModelName((EntityContext<class_742>) obj);
    }
}

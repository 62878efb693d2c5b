/*
 * Base matcher for conditions that apply only when the holder's entity is an instance of
 * class_1792; subclasses supply the rest.
 */
package com.obretra.bradetix;

import net.minecraft.class_1792;

public abstract class ItemTargetMatcher extends ConditionMatcher<class_1792> {

    @Override
    protected boolean matches(EntityHolder<?> holder) {
        return holder.getEntity() instanceof class_1792;
    }
}

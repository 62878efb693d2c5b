/*
 * Narrows TypedMatcher to class_1667: a holder matches only when its entity is an instance of that
 * type.
 */
package com.obretra.bradetix;

import net.minecraft.class_1667;

public class ArrowMatcher extends TypedMatcher<class_1667> {
    public ArrowMatcher(ConditionSource<?, EntityHolder<class_1667>> source) {
        super(source);
    }

    @Override
    protected boolean matches(EntityHolder<?> holder) {
        // A null entity fails the instanceof test, so it never matches.
        return holder.getEntity() instanceof class_1667;
    }
}

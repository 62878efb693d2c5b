/*
 * Narrows TypedMatcher to holders whose held value is a class_1321, accepting subclasses and
 * rejecting null through instanceof.
 */
package com.obretra.bradetix;

import net.minecraft.class_1321;

public class ItemTypeMatcher extends TypedMatcher<class_1321> {
    public ItemTypeMatcher(ConditionSource<?, EntityHolder<class_1321>> provider) {
        super(provider);
    }

    @Override
    protected boolean matches(EntityHolder<?> animatable) {
        return animatable.get() instanceof class_1321;
    }
}

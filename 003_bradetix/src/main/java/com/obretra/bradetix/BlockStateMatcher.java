/*
 * Narrows TypedMatcher to holders whose held value is a class_2680, checked by an instanceof test
 * on get().
 */
package com.obretra.bradetix;

import net.minecraft.class_2680;

public class BlockStateMatcher extends TypedMatcher<class_2680> {
    public BlockStateMatcher(ConditionSource<?, EntityHolder<class_2680>> provider) {
        super(provider);
    }

    @Override
    protected boolean matches(EntityHolder<?> animatable) {
        return animatable.get() instanceof class_2680;
    }
}

/*
 * Type matcher that accepts a holder only when the object it holds is an instance of class_4970.
 */
package com.obretra.bradetix;

import net.minecraft.class_4970;

public class BlockTypeCondition extends TypedMatcher<class_4970> {
    public BlockTypeCondition(ConditionSource<?, EntityHolder<class_4970>> conditionSource) {
        super(conditionSource);
    }

    @Override
    protected boolean matches(EntityHolder<?> entityHolder) {
        return entityHolder.getEntity() instanceof class_4970;
    }
}

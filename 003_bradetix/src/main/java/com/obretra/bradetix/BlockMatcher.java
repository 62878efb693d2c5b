/*
 * Matcher over class_2248 holders from a condition source; a holder matches only when its
 * getBlock() result is a class_2248.
 */
package com.obretra.bradetix;

import net.minecraft.class_2248;

public class BlockMatcher extends TypedMatcher<class_2248> {
    public BlockMatcher(ConditionSource<?, EntityHolder<class_2248>> source) {
        super(source);
    }

    @Override
    protected boolean matches(EntityHolder<?> entity) {
        return entity.getBlock() instanceof class_2248;
    }
}

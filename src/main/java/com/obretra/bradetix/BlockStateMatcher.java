/*
 * Filter that passes a context only when its entity is a class_2680; the source goes unchanged to
 * the parent.
 */
package com.obretra.bradetix;

import net.minecraft.class_2680;

public class BlockStateMatcher extends AbstractEntryFilter<class_2680> {
    public BlockStateMatcher(ContextFunction<?, EntityContext<class_2680>> source) {
        super(source);
    }

    @Override
    protected boolean matches(EntityContext<?> context) {
        return context.getEntity() instanceof class_2680;
    }
}

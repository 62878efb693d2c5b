/*
 * Lets an entry pass the filter only when its context's entity is a class_1799, and hands the
 * context function unchanged to AbstractEntryFilter.
 */
package com.obretra.bradetix;

import net.minecraft.class_1799;

public class ItemStackVariable extends AbstractEntryFilter<class_1799> {
    public ItemStackVariable(ContextFunction<?, EntityContext<class_1799>> function) {
        super(function);
    }

    @Override
    protected boolean matches(EntityContext<?> context) {
        return context.getEntity() instanceof class_1799;
    }
}

/*
 * Filters entity contexts, matching those whose entity is a class_1297; the context function goes
 * unchanged to the base filter.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;

public class EntityVariable extends AbstractEntryFilter<class_1297> {
    public EntityVariable(ContextFunction<?, EntityContext<class_1297>> function) {
        super(function);
    }

    @Override
    protected boolean matches(EntityContext<?> context) {
        return context.getEntity() instanceof class_1297;
    }
}

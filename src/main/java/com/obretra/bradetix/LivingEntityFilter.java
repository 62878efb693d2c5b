/*
 * Filter that accepts a context only when its entity is a class_1309; a null entity never matches.
 */
package com.obretra.bradetix;

import net.minecraft.class_1309;

public class LivingEntityFilter extends AbstractEntryFilter<class_1309> {
    public LivingEntityFilter(ContextFunction<?, EntityContext<class_1309>> container) {
        super(container);
    }

    @Override
    protected boolean matches(EntityContext<?> context) {
        return context.getEntity() instanceof class_1309;
    }
}

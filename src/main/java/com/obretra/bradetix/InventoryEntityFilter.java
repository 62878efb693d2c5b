/*
 * Keeps only entries whose context entity is an instance of class_1321, passing the container
 * function on to the base filter.
 */
package com.obretra.bradetix;

import net.minecraft.class_1321;

public class InventoryEntityFilter extends AbstractEntryFilter<class_1321> {
    public InventoryEntityFilter(ContextFunction<?, EntityContext<class_1321>> container) {
        super(container);
    }

    @Override
    protected boolean matches(EntityContext<?> context) {
        return context.getEntity() instanceof class_1321;
    }
}

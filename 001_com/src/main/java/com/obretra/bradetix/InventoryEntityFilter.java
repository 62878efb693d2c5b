package com.obretra.bradetix;

import net.minecraft.class_1321;

public class InventoryEntityFilter extends AbstractEntryFilter<class_1321> {
    public InventoryEntityFilter(EntryContainer<?, EntityContext<class_1321>> container) {
        super(container);
    }

    @Override
    protected boolean accepts(EntityContext<?> context) {
        return context.getEntity() instanceof class_1321;
    }
}

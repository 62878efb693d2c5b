/*
 * Entry filter that matches a context only when its entity is a class_1792 instance.
 */
package com.obretra.bradetix;

import net.minecraft.class_1792;

public class ItemCondition extends AbstractEntryFilter<class_1792> {

    public ItemCondition(ContextFunction<?, EntityContext<class_1792>> entryContainer) {
        super(entryContainer);
    }

    @Override
    protected boolean matches(EntityContext<?> context) {
        return context.getEntity() instanceof class_1792;
    }

}

/*
 * Filter whose match test accepts only entries whose context entity is a class_2248 instance.
 */
package com.obretra.bradetix;

import net.minecraft.class_2248;

public class BlockSearchFilter extends AbstractEntryFilter<class_2248> {

    public BlockSearchFilter(ContextFunction<?, EntityContext<class_2248>> containerScreen) {
        super(containerScreen);
    }

    @Override
    protected boolean matches(EntityContext<?> obj) {
        // The wildcard context is checked at runtime instead of being trusted to match the type
        // argument.
        return obj.getEntity() instanceof class_2248;
    }
}

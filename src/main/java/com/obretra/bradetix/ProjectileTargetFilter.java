/*
 * Entry filter that accepts a context only when its entity is a class_1667 instance.
 */
package com.obretra.bradetix;

import net.minecraft.class_1667;

public class ProjectileTargetFilter extends AbstractEntryFilter<class_1667> {

    public ProjectileTargetFilter(ContextFunction<?, EntityContext<class_1667>> inner) {
        super(inner);
    }

    @Override
    protected boolean matches(EntityContext<?> context) {
        return context.getEntity() instanceof class_1667;
    }
}

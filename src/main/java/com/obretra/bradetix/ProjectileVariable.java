/*
 * Entry filter whose match succeeds only when the context's entity is a class_1665 instance,
 * whatever the context's declared type.
 */
package com.obretra.bradetix;

import net.minecraft.class_1665;

public class ProjectileVariable extends AbstractEntryFilter<class_1665> {
    public ProjectileVariable(ContextFunction<?, EntityContext<class_1665>> type) {
        super(type);
    }

    @Override
    protected boolean matches(EntityContext<?> entityRef) {
        return entityRef.getEntity() instanceof class_1665;
    }
}

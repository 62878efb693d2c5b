package com.obretra.bradetix;

import net.minecraft.class_1665;

public class ProjectileVariable extends AbstractEntryFilter<class_1665> {
    public ProjectileVariable(ContextFunction<?, EntityContext<class_1665>> function) {
        super(function);
    }

    @Override
    protected boolean matches(EntityContext<?> context) {
        return context.getEntity() instanceof class_1665;
    }
}

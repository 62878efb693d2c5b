/*
 * Filter attached to a parent FilterGroup that accepts a context only when its entity is a
 * class_742; a null entity fails instanceof and is rejected.
 */
package com.bradetix;

import net.minecraft.class_742;

public class ClientPlayerFilter extends EntityTypeFilter<class_742> {

    public ClientPlayerFilter(FilterGroup<?, AnimationContext<class_742>> parent) {
        super(parent);
    }

    @Override
    protected boolean matches(AnimationContext<?> context) {
        return context.getEntity() instanceof class_742;
    }
}

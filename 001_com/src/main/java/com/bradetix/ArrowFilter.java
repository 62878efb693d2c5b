/*
 * Accepts a context only when its entity is a class_1665; a null entity fails instanceof.
 */
package com.bradetix;

import net.minecraft.class_1665;

public abstract class ArrowFilter extends ProjectileTypeFilter<class_1665> {

    @Override
    protected boolean matches(AnimationContext<?> context) {
        return context.getEntity() instanceof class_1665;
    }
}

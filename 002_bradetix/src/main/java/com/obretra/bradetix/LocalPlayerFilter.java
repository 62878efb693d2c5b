/*
 * Accepts an entity reference only when its entity is the client's local player, or any subclass
 * of it.
 */
package com.obretra.bradetix;

import net.minecraft.client.player.LocalPlayer;

public class LocalPlayerFilter extends AbstractStateFilter<LocalPlayer> {

    public LocalPlayerFilter(SelectorFilterType<?, EntityRef<LocalPlayer>> selectorFilterType) {
        super(selectorFilterType);
    }

    @Override
    protected boolean matches(EntityRef<?> entityRef) {
        return entityRef.getEntity() instanceof LocalPlayer;
    }
}

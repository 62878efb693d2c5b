/*
 * Narrows an AbstractStateFilter to entity references whose getEntity() is an
 * AbstractClientPlayer; a null entity fails the instanceof check and is rejected.
 */
package com.obretra.bradetix;

import net.minecraft.client.player.AbstractClientPlayer;

public class ClientPlayerFilter extends AbstractStateFilter<AbstractClientPlayer> {
    public ClientPlayerFilter(SelectorFilterType<?, EntityRef<AbstractClientPlayer>> selectorFilterType) {
        super(selectorFilterType);
    }

    @Override // com.obretra.bradetix.AbstractStateFilter
    protected boolean accepts(EntityRef<?> entityRef) {
        return entityRef.getEntity() instanceof AbstractClientPlayer;
    }
}

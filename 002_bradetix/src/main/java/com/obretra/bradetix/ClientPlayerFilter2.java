package com.obretra.bradetix;

import net.minecraft.client.player.AbstractClientPlayer;

/**
 * Matches only entities that are client-side players.
 */
public abstract class ClientPlayerFilter2 extends AbstractEntityCondition<AbstractClientPlayer> {
    @Override
    protected boolean accepts(EntityRef<?> entityRef) {
        return entityRef.getEntity() instanceof AbstractClientPlayer;
    }
}

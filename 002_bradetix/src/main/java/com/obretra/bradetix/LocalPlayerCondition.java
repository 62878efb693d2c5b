/*
 * Entity condition base that accepts a reference only when its entity is the client's LocalPlayer.
 */
package com.obretra.bradetix;

import net.minecraft.client.player.LocalPlayer;

public abstract class LocalPlayerCondition extends AbstractEntityCondition<LocalPlayer> {
    @Override // com.obretra.bradetix.AbstractEntityCondition
    protected boolean accepts(EntityRef<?> entityRef) {
        return entityRef.getEntity() instanceof LocalPlayer;
    }
}

/*
 * Base for functions limited to client player entities; test passes only when the wrapped entity
 * is an AbstractClientPlayer.
 */
package com.obretra.bradetix;

import net.minecraft.client.player.AbstractClientPlayer;

public abstract class ClientPlayerPredicate extends VariableFunctionBase<AbstractClientPlayer> {
    @Override
    protected boolean test(VariableEntity<?> variableEntity) {
        return variableEntity.getEntity() instanceof AbstractClientPlayer;
    }
}

/*
 * Entity filter that accepts a context only when its entity is a client-side player at runtime,
 * whatever the context's type parameter.
 */
package com.obretra.bradetix;

import net.minecraft.client.player.AbstractClientPlayer;

public class ClientPlayerFilter extends EntityFilter<AbstractClientPlayer> {

    public ClientPlayerFilter(EntityEvaluator<?, EntityContext<AbstractClientPlayer>> contextEntityEvaluator) {
        super(contextEntityEvaluator);
    }

    @Override
    protected boolean matches(EntityContext<?> context) {
        return context.getEntity() instanceof AbstractClientPlayer;
    }
}

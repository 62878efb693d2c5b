/*
 * Lookup that yields the model name of the player in an entity context, or null when the context's
 * entity is not an EntityHolder.
 */
package com.obretra.bradetix;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;

public class ModelNameVariable implements EntityLookup {
    public String getModelName(EntityContext<AbstractClientPlayerEntity> entityContext) {
        if (entityContext.getEntity() instanceof EntityHolder) {
            return ((EntityHolder) entityContext.getEntity()).getModelName();
        }
        return null;
    }

    @Override // com.obretra.bradetix.EntityLookup
    public Object eval(Object obj) {
        // The object is cast without a check, so anything that is not an EntityContext throws
        // ClassCastException.
        return getModelName((EntityContext) obj);
    }
}

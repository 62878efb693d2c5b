/*
 * Selector filter that reads a custom name from a player entity reference.
 */
package com.obretra.bradetix;

import net.minecraft.client.player.AbstractClientPlayer;

public class PlayerNameFunction implements SelectorFilterType {

    public String getCustomName(EntityRef<AbstractClientPlayer> entity) {
        AbstractClientPlayer playerEntity = entity.getEntity();
        // Only a player that is also a LayerRenderState has a name here; any other player, or a
        // null entity, gives null.
        if (playerEntity instanceof LayerRenderState renderState) {
            return renderState.getCustomName();
        }
        return null;
    }

    @Override
    public Object eval(Object entity) {
        // Throws ClassCastException if the argument is not an EntityRef.
        return getCustomName((EntityRef<AbstractClientPlayer>) entity);
    }
}

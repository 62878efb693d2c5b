/*
 * Narrows the entity condition so it accepts only references whose target is an Item instance.
 */
package com.obretra.bradetix;

import net.minecraft.world.item.Item;

public abstract class ItemMatcher2 extends AbstractEntityCondition<Item> {
    @Override // com.obretra.bradetix.AbstractEntityCondition
    protected boolean accepts(EntityRef<?> entityRef) {
        return entityRef.getTarget() instanceof Item;
    }
}

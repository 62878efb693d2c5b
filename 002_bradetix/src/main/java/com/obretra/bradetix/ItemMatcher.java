/*
 * Accepts an entity reference only when the object it wraps is an Item. A null object fails the
 * instanceof test.
 */
package com.obretra.bradetix;

import net.minecraft.world.item.Item;

public class ItemMatcher extends AbstractStateFilter<Item> {

    public ItemMatcher(SelectorFilterType<?, EntityRef<Item>> selectorFilterType) {
        super(selectorFilterType);
    }

    @Override
    protected boolean matches(EntityRef<?> entityRef) {
        return entityRef.getObject() instanceof Item;
    }
}

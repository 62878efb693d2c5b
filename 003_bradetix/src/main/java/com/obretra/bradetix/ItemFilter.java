/*
 * Matcher that accepts a node only when its value is an Item. A null value fails the instanceof
 * test.
 */
package com.obretra.bradetix;

import net.minecraft.item.Item;

public class ItemFilter extends AbstractNodeMatcher<Item> {
    public ItemFilter(NodeBuilder<?, ValueNode<Item>> builder) {
        super(builder);
    }

    @Override
    protected boolean matches(ValueNode<?> node) {
        return node.getValue() instanceof Item;
    }
}

/*
 * Limits evaluation to ValueNodes holding an ItemStack, so subclasses can rely on the cast.
 */
package com.obretra.bradetix;

import net.minecraft.item.ItemStack;

public abstract class ItemStackCondition extends EntityConditionBase<ItemStack> {

    @Override
    protected boolean canEvaluate(ValueNode<?> valueNode) {
        return valueNode.getValue() instanceof ItemStack;
    }
}

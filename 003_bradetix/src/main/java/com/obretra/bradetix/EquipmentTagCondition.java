/*
 * Tests whether the item in one of a living entity's equipment slots is in every item tag listed.
 * Argument 0 resolves to the slot and each later argument to a tag location. The result is null if
 * the slot or any location can't be resolved, false if a tag is missing or lacks the item, and
 * true otherwise.
 */
package com.obretra.bradetix;

import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.tags.ITag;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.ResourceLocation;

public class EquipmentTagCondition extends ConditionBase {

    @Override
    protected Object evaluateTarget(MatchContext<ValueNode<LivingEntity>> matchContext, ConditionFunction.Argument argument) {
        EquipmentSlotType slot = EquipmentSlotHelper.getSlot(matchContext.getTarget(), argument.evaluate(matchContext, 0));
        // An unresolved slot gives null rather than false, which keeps "cannot decide" apart from
        // "does not match".
        if (slot == null) {
            return null;
        }
        ItemStack stack = ItemStackHelper.getStack(matchContext.getTarget().getValue(), slot);
        if (stack.func_190926_b()) {
            return false;
        }
        // The loop starts at 1 because argument 0 is the slot; with the minimum of two arguments
        // exactly one tag is checked, and the first failure ends the loop.
        for (int i = 1; i < argument.count(); i++) {
            ResourceLocation location = EquipmentSlotHelper.getLocation(matchContext.getTarget(), argument.evaluate(matchContext, i));
            if (location == null) {
                return null;
            }
            ITag tag = ItemTags.func_199903_a().func_199910_a(location);
            if (tag == null) {
                return false;
            }
            if (!tag.func_230235_a_(stack.func_77973_b())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean acceptsArgCount(int i) {
        // Requires a slot argument plus at least one tag argument.
        return i >= 2;
    }
}

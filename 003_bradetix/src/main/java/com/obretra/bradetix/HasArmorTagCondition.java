/*
 * Condition function that checks whether the item in an entity's equipment slot carries any of the
 * listed tags. The first argument names the slot and each later argument names a tag. It returns
 * true on the first tag that matches, false when the slot is empty or no tag matches, and null
 * when the slot or a tag id can't be resolved.
 */
package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class HasArmorTagCondition extends LivingEntityFunction {
    @Override
    protected Object evaluateEntity(ConditionContext<EntityHolder<class_1309>> context, ConditionArgs.Variables args) {
        class_1304 slot = SlotResolver.resolveSlot(context.getHolder(), args.get(context, 0));
        if (slot == null) {
            return null;
        }
        class_1799 stack = EquipmentUtil.getStack(context.getHolder().getEntity(), slot);
        // An empty stack gives false, not null, before any tag argument is looked at.
        if (stack.method_7960()) {
            return false;
        }
        for (int i = 1; i < args.size(); i++) {
            class_2960 tagId = SlotResolver.resolveId(context.getHolder(), args.get(context, i));
            // A tag id that can't be resolved only gives null if no earlier tag matched, because
            // the loop returns true on the first hit.
            if (tagId == null) {
                return null;
            }
            if (stack.method_31573(class_6862.method_40092(class_7924.field_41197, tagId))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean accepts(int count) {
        // At least a slot and one tag are needed, so a count of 2 is the smallest accepted.
        return count >= 2;
    }
}

/*
 * Checks whether the item in the slot named by the first argument carries any of the tags named by
 * the remaining arguments. An empty slot gives false, and a slot or tag that cannot be resolved
 * gives null.
 */
package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6862;

public class EquipmentTagCondition extends ValueCondition {
    /**
     * 判断实体是否穿戴具有指定标签的装备
     */
    @Override
    protected Object matches(MolangStruct<Holder<class_1309>> bundle, MolangFunction.Arguments args) {
        class_1304 slot = ArgumentResolver.resolveSlot(bundle.get(), args.get(bundle, 0));
        if (slot == null) {
            return null;
        }
        class_1799 stack = ItemResolver.getStack(bundle.get().getEntity(), slot);
        if (stack.method_7960()) {
            return false;
        }

        // Starts at 1 because argument 0 is the slot; tags are tried in order, so a bad tag after
        // a matching one is never resolved.
        for (int i = 1; i < args.size(); ++i) {
            class_2960 tagId = ArgumentResolver.resolveIdentifier(bundle.get(), args.get(bundle, i));
            if (tagId == null) {
                return null;
            }
            if (stack.method_31573(class_6862.method_40092(class_2378.field_25108, tagId))) {
                return true;
            }
        }

        return false;
    }

    /**
     * 表达式在调用时必须提供至少两个参数
     */
    @Override
    public boolean acceptsArgCount(int count) {
        return count >= 2;
    }
}

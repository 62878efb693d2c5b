/*
 * Checks that the item in one slot of the context entity belongs to every listed tag. Argument 0
 * names the slot and each later argument a tag id; a slot or id that cannot be resolved gives
 * null, while an empty stack, an unknown tag or a failed membership check gives false.
 */
package com.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3489;
import net.minecraft.class_3494;

public class ArmorTagCondition extends BaseCondition {
    @Override
    protected Object evaluateTags(EvalContext<AnimationContext<class_1309>> ctx,
                                  ExpressionFunction.Args args) {
        class_1304 slot = ArgumentResolver.resolveSlot(ctx.get(), args.getString(ctx, 0));
        if (slot == null) return null;

        class_1799 stack = ctx.get().getEntity().method_6118(slot);
        if (stack.method_7960()) return false;

        // Tag arguments start at index 1 and the first failure returns at once, so with ("head",
        // a, b) a stack in a but not b is false.
        for (int i = 1; i < args.count(); i++) {
            class_2960 tagId = ArgumentResolver.resolveId(ctx.get(), args.getString(ctx, i));
            if (tagId == null) return null;
            class_3494 tag = class_3489.method_15106().method_30210(tagId);
            if (tag == null) return false;
            if (!tag.method_15141(stack.method_7909())) return false;
        }
        return true;
    }

    @Override
    public boolean acceptsArgCount(int count) {
        // A slot plus at least one tag.
        return count >= 2;
    }
}

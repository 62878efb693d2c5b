/*
 * Takes one string argument naming a slot and resolves it against the living entity. It fetches
 * the stack that HeldItemFinder.getEquippedShield returns for that slot and returns the stack's
 * method_7936 value minus its method_7919 value.
 */
package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

public class DurabilityRemainingFunction extends LivingEntityMatcher {

    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<class_1309>> context, MathFunction.Arguments args) {
        class_1304 slot = ParserUtils.parseSlot(context.getEntity(), args.getString(context, 0));
        // A slot string that cannot be parsed gives 0, not null.
        if (slot == null) {
            return 0;
        }

        class_1799 stack = HeldItemFinder.getEquippedShield(context.getEntity().getEntity(), slot);

        return stack.method_7936() - stack.method_7919();
    }

    @Override
    public boolean acceptsArgCount(int i) {
        return i == 1;
    }
}

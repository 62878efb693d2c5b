/*
 * Tests whether the item in an equipment slot, named by the first argument, matches any of the
 * item identifiers given as the remaining arguments. It returns true on the first match and false
 * for an empty slot, an unregistered item or no match.
 */
package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * 判断指定装备栏中的物品是否为给定物品 ID 之一
*/

public class ArmorItemCondition extends LivingEntityMatcher {
    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<class_1309>> scope, MathFunction.Arguments arguments) {
        String namespace = arguments.getString(scope, 0);
        class_1304 slotType = ParserUtils.parseSlot(scope.getEntity(), namespace);
        // An unparsable slot name gives null, unlike the false of a non-match.
        if (slotType == null) {
            return null;
        }
        else {
            class_1799 stack = HeldItemFinder.getEquippedShield(scope.getEntity().getEntity(), slotType);
            if (stack.method_7960()) {
                return false;
            }
            else {
                class_2960 current = class_7923.field_41178.method_10221(stack.method_7909());
                if (current == null) {
                    return false;
                }
                else {
                    // Identifiers are checked in order from index 1, and an unparsable one returns
                    // null at once even if a later argument would match; for example (slot, bad,
                    // match) gives null.
                    for (int i = 1; i < arguments.size(); ++i) {
                        String name = arguments.getString(scope, i);
                        class_2960 expected = ParserUtils.parseIdentifier(scope.getEntity(), name);
                        if (expected == null) {
                            return null;
                        }
                        else if (expected.equals(current)) {
                            return true;
                        }
                    }

                    return false;
                }
            }
        }
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        // At least a slot and one identifier are required.
        return argCount >= 2;
    }
}

/*
 * Checks whether the item found in a named equipment slot of a living entity belongs to every item
 * tag given after the slot argument.
 */
package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class ArmorTagPredicate extends LivingEntityMatcher {
    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<class_1309>> context, MathFunction.Arguments arguments) {
        // Returns null rather than false when the slot or any tag id fails to parse, which keeps a
        // parse failure apart from a plain non-match.
        class_1304 slot = ParserUtils.parseSlot(context.getEntity(), arguments.getString(context, 0));
        if (slot == null) {
            return null;
        }
        class_1799 heldItem = HeldItemFinder.getEquippedShield(context.getEntity().getEntity(), slot);
        if (heldItem.method_7960()) {
            return false;
        }
        // Stops at the first tag the item lacks; for example, slot plus tags a and b gives false
        // when only a matches.
        for (int i2 = 1; i2 < arguments.size(); i2++) {
            class_2960 tagId = ParserUtils.parseIdentifier(context.getEntity(), arguments.getString(context, i2));
            if (tagId == null) {
                return null;
            }
            if (!heldItem.method_31573(class_6862.method_40092(class_7924.field_41197, tagId))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean acceptsArgCount(int i2) {
        return i2 >= 2;
    }
}

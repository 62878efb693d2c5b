/*
 * Tests whether the item in a named equipment slot of a living entity carries any of the tags
 * given as later arguments. Argument 0 is the slot and each later argument is a tag id. The result
 * is true at the first matching tag, and false for an empty slot or no match. It is null when the
 * slot fails to parse, or when a tag id fails to parse before any match is found.
 */
package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class EquippedItemTagFunction extends LivingEntityMatcher {
   @Override
   protected Object evaluateMatch(EntityAccessor<EntityContext<class_1309>> target, MathFunction.Arguments arguments) {
      class_1304 slot = ParserUtils.parseSlot(target.getEntity(), arguments.getString(target, 0));
      if (slot == null) {
         return null;
      } else {
         class_1799 shield = HeldItemFinder.getEquippedShield(target.getEntity().getEntity(), slot);
         if (shield.method_7960()) {
            return false;
         } else {
            // Tags are checked in order, so with ids a, b and c where the stack has b, the loop
            // returns true at i = 2 and never parses c.
            for (int i = 1; i < arguments.size(); i++) {
               class_2960 tagId = ParserUtils.parseIdentifier(target.getEntity(), arguments.getString(target, i));
               if (tagId == null) {
                  return null;
               }

               if (shield.method_31573(class_6862.method_40092(class_7924.field_41197, tagId))) {
                  return true;
               }
            }

            return false;
         }
      }
   }

   @Override
   public boolean acceptsArgCount(int argCount) {
      // Needs at least one slot argument plus one tag.
      return argCount >= 2;
   }
}

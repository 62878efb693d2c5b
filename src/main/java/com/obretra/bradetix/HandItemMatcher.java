/*
 * Matches the item in a living entity's hand slot against a string pattern, returning 1 for a
 * match and 0 otherwise rather than a boolean. Each factory supplies a Checker that tests the
 * entity's hand state first, and the pattern is only tried when it passes. Patterns are the word
 * empty, or $ followed by a registry id, # followed by a tag id, or : followed by an id or a
 * method_7976 name.
 */
package com.obretra.bradetix;

import java.util.Locale;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;

import org.apache.commons.lang3.StringUtils;

public class HandItemMatcher extends LivingEntityMatcher {
    private static final String PREFIX_ID = "$";
    private static final String PREFIX_TAG = "#";
    private static final String PREFIX_NAME = ":";
    private static final String EMPTY_KEYWORD = "empty";
    private static final int NO_MATCH = 0;
    private static final int MATCH = 1;
    private final Checker checker;

    private HandItemMatcher(Checker checker) {
        this.checker = checker;
    }

    /**
     * Rejects the hand when field_6252 is set and field_6266 equals it; otherwise it passes unless
     * method_6115 is true and method_6058 equals that hand.
     */
    public static HandItemMatcher createNonActiveHandMatcher() {
        return new HandItemMatcher((livingEntity, usedHand) -> {
            if (livingEntity.field_6252 && livingEntity.field_6266 == usedHand) {
                return false;
            }
            return !livingEntity.method_6115() || livingEntity.method_6058() != usedHand;
        });
    }

    public static HandItemMatcher createSwingingMatcher() {
        // Passes for either hand when field_6252 is true and method_6113 is false; the hand itself
        // is not compared.
        return new HandItemMatcher((livingEntity, usedHand) -> livingEntity.field_6252 && !livingEntity.method_6113());
    }

    public static HandItemMatcher createUsingMatcher() {
        // Works like the swinging checker but keys on method_6115, and it also ignores the hand
        // argument.
        return new HandItemMatcher((livingEntity, usedHand) -> livingEntity.method_6115() && !livingEntity.method_6113());
    }

    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<class_1309>> entityContext, MathFunction.Arguments arguments) {
        class_1304 slot = ParserUtils.parseSlot(entityContext.getEntity(), arguments.getString(entityContext, 0));

        // Slots whose method_5925 is field_6178 are refused outright, as is a slot name that
        // parses to null.
        if (slot == null || slot.method_5925() == class_1304.class_1305.field_6178) {
            return NO_MATCH;
        }

        String str = arguments.getString(entityContext, 1);
        class_1309 livingEntity = entityContext.getEntity().getEntity();

        if (StringUtils.isBlank(str)) {
            return NO_MATCH;
        }

        class_1799 stack = livingEntity.method_6118(slot);
        // Slot field_6171 maps to hand field_5810; every other accepted slot maps to field_5808.
        class_1268 usedHand = slot == class_1304.field_6171 ? class_1268.field_5810 : class_1268.field_5808;

        if (!this.checker.test(livingEntity, usedHand)) {
            return NO_MATCH;
        }

        // The empty keyword only matches an empty stack; with a filled stack it falls through and,
        // since it has no prefix, yields 0.
        if (stack.method_7960() && str.equals(EMPTY_KEYWORD)) {
            return MATCH;
        }

        // Drops the one-character prefix, and the string is non-blank here so it has at least one
        // character; for "#minecraft:logs" this gives "minecraft:logs".
        String parsedStr = str.substring(1);

        if (str.startsWith(PREFIX_ID)) {
            class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
            if (id == null) {
                return NO_MATCH;
            }
            return parsedStr.equals(id.toString()) ? MATCH : NO_MATCH;
        } else if (str.startsWith(PREFIX_TAG)) {
            class_2960 tagId = class_2960.method_60654(parsedStr);
            class_6862<class_1792> tag = class_6862.method_40092(class_7923.field_41178.method_30517(), tagId);
            return stack.method_31573(tag) ? MATCH : NO_MATCH;
        } else if (str.startsWith(PREFIX_NAME)) {
            // The name form matches either the item's registry id or the lowercase English name
            // of the stack's method_7976 value.
            String itemId = class_7923.field_41178.method_10221(stack.method_7909()).toString();
            if (StringUtils.isNotBlank(itemId) && itemId.equals(parsedStr)) {
                return MATCH;
            }
            if (stack.method_7976().name().toLowerCase(Locale.ENGLISH).equals(parsedStr)) {
                return MATCH;
            }
            return NO_MATCH;
        } else {
            return NO_MATCH;
        }
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 2 || count == 3;
    }

    private interface Checker {
        boolean test(class_1309 livingEntity, class_1268 usedHand);
    }
}

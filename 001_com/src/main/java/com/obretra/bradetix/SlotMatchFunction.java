/*
 * Implements an expression function that tests whether an entity's equipment slot holds a given
 * item, tag or named item, gated by a hand check. The three factories differ only in the HandCheck
 * lambda they pass. evaluate parses the slot, maps it to a hand, runs the check, then matches the
 * second argument by its leading character.
 */
package com.obretra.bradetix;

import java.util.Locale;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3489;
import net.minecraft.class_3494;

import org.apache.commons.lang3.StringUtils;

public class SlotMatchFunction extends BaseFunction {
    private static final String ITEM_PREFIX = "$";
    private static final String TAG_PREFIX = "#";
    private static final String RARITY_PREFIX = ":";
    private static final String EMPTY_KEYWORD = "empty";
    private static final int MISMATCH = 0;
    private static final int MATCH = 1;
    /**
     * Decides per call whether the slot's hand may match at all; a false result forces MISMATCH
     * before any item test.
     */
    private final HandCheck handCheck;

    private SlotMatchFunction(HandCheck hand) {
        this.handCheck = hand;
    }

    public static SlotMatchFunction createIdleHand() {
        return new SlotMatchFunction((entity, hand) -> {
            // A hand flagged by field_6252 and equal to field_6266 is never idle; otherwise the
            // hand is idle unless method_6115 holds and method_6058 names this same hand.
            if (entity.field_6252 && entity.field_6266 == hand) {
                return false;
            }
            return !entity.method_6115() || entity.method_6058() != hand;
        });
    }

    public static SlotMatchFunction createSneakingHand() {
        return new SlotMatchFunction((entity, hand) -> {
            // The hand argument is ignored, so both hands pass or fail together.
            return entity.field_6252 && !entity.method_6113();
        });
    }

    public static SlotMatchFunction createUsingHand() {
        return new SlotMatchFunction((entity, hand) -> {
            return entity.method_6115() && !entity.method_6113();
        });
    }

    @Override
    protected Object evaluate(EvalContext<AnimationContext<class_1309>> ctx, Arguments args) {
        class_1304 slot = MolangHelper.parseSlot(ctx.getContext(), args.getString(ctx, 0));
        if (slot == null || slot.method_5925() == class_1304.class_1305.field_6178) {
            return 0;
        }

        String itemId = args.getString(ctx, 1);
        class_1309 entity = ctx.getContext().getEntity();
        if (StringUtils.isBlank(itemId)) {
            return MISMATCH;
        }

        class_1799 stack = entity.method_6118(slot);
        // Slot field_6171 maps to hand field_5810, and every other slot maps to field_5808.
        class_1268 hand = slot == class_1304.field_6171 ?
                class_1268.field_5810 : class_1268.field_5808;
        if (!this.handCheck.test(entity, hand)) {
            return MISMATCH;
        }

        // The keyword only matches an empty stack; with a non-empty stack, "empty" falls through
        // with value "mpty" and no known prefix, ending in MISMATCH.
        if (stack.method_7960() && itemId.equals(EMPTY_KEYWORD)) {
            return MATCH;
        }

        // Drops the one-character prefix, e.g. "$minecraft:bow" leaves "minecraft:bow" to compare
        // with the registry id string.
        String value = itemId.substring(1);

        if (itemId.startsWith(ITEM_PREFIX)) {
            class_2960 id = class_2378.field_11142.method_10221(stack.method_7909());
            if (id == null) {
                return MISMATCH;
            } else {
                return value.equals(id.toString()) ? MATCH : MISMATCH;
            }
        }

        if (itemId.startsWith(TAG_PREFIX)) {
            class_2960 id = new class_2960(value);
            class_3494<class_1792> tag = class_3489.method_15106().method_30210(id);
            if (tag == null) {
                return MISMATCH;
            }

            return stack.method_7909().method_7855(tag) ? MATCH : MISMATCH;
        }

        if (itemId.startsWith(RARITY_PREFIX)) {
            String customName = ItemNameHelper.getCustomName(stack);
            if (StringUtils.isNotBlank(customName) && customName.equals(value)) {
                return MATCH;
            }

            // Falls back to the lowercased enum name of method_7976, e.g. a constant FOO matches
            // ":foo".
            if (stack.method_7976().name().toLowerCase(Locale.ENGLISH).equals(value)) {
                return MATCH;
            } else {
                return MISMATCH;
            }
        }

        return MISMATCH;
    }

    @Override
    public boolean isValidArgCount(int length) {
        // Three arguments are accepted, though evaluate reads only the first two.
        return length == 2 || length == 3;
    }

    private interface HandCheck {
        boolean test(class_1309 entity, class_1268 hand);
    }
}

/*
 * Parsing helpers for the expression context. They cover a day-fraction conversion for world time,
 * resource-location parsing, and a lookup from six lower-case names to equipment slots. Failed
 * parses log through the context and return null.
 */
package com.obretra.bradetix;

import java.util.HashMap;
import java.util.Locale;

import net.minecraft.class_1304;
import net.minecraft.class_2960;

public class ParserUtils {
    private static final HashMap<String, class_1304> SLOT_MAP = new HashMap<>();

    public static float getDayFraction(long l) {
        // Shifts by 6000 ticks and wraps once per 24000-tick day: time 0 gives 0.25 and 18000
        // gives 0.0, while a negative time such as -12000 gives -0.25.
        return (l + 6000L) / 24000.0F % 1.0F;
    }

    public static class_2960 parseIdentifier(EntityContext<?> entityContext, String string) {
        // This parse returns null rather than throwing on an invalid string, which the check below
        // relies on.
        class_2960 identifier = class_2960.method_12829(string);
        if (identifier == null) {
            entityContext.logMessage("Illegal resource location: %s", string);
            return null;
        }
        return identifier;
    }

    public static class_1304 parseSlot(EntityContext<?> entityContext, String string) {
        if (string == null) return null;
        // Case is folded with the English locale, so "MainHand" finds mainhand.
        class_1304 slot = SLOT_MAP.get(string.toLowerCase(Locale.ENGLISH));
        if (slot == null) {
            entityContext.logMessage("Unknown slot type: %s.", string);
            return null;
        } else {
            return slot;
        }
    }

    static {
        // Filled once when the class loads; only these six names resolve to a slot.
        SLOT_MAP.put("chest", class_1304.field_6174);
        SLOT_MAP.put("feet", class_1304.field_6166);
        SLOT_MAP.put("head", class_1304.field_6169);
        SLOT_MAP.put("legs", class_1304.field_6172);
        SLOT_MAP.put("mainhand", class_1304.field_6173);
        SLOT_MAP.put("offhand", class_1304.field_6171);
    }
}

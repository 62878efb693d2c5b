/*
 * Static coercions that read untyped expression values as numbers, booleans or text.
 */
package com.obretra.bradetix;

/**
 * Converts expression values: numbers, booleans (1 and 0), strings and null (0, false, "").
 */
public final class ValueConverter {
    private ValueConverter() {
    }

    public static double asDouble(Object value) {
        if (value instanceof Number number) {
            return number.doubleValue();
        }
        if (value instanceof Boolean bool) {
            return bool ? 1 : 0;
        }
        // Strings, null and any other type read as 0, so a numeric string such as "3" is not
        // parsed.
        return 0;
    }

    public static float asFloat(Object value) {
        return (float) asDouble(value);
    }

    public static int asInt(Object value) {
        // The narrowing cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2; NaN gives 0.
        return (int) asDouble(value);
    }

    public static boolean asBoolean(Object value) {
        if (value instanceof Boolean bool) {
            return bool;
        }
        if (value instanceof Number number) {
            // NaN is not equal to 0, so it reads as true.
            return number.doubleValue() != 0;
        }
        if (value instanceof String string) {
            return !string.isEmpty();
        }
        return value != null;
    }

    public static String asString(Object value) {
        return value == null ? "" : value.toString();
    }
}

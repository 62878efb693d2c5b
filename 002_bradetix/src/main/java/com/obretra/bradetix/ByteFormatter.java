/*
 * Formats a byte count in 1024 steps with a unit suffix, so 1536 gives "1.5 kB", while zero or
 * negative input gives "0".
 */
package com.obretra.bradetix;

import java.text.DecimalFormat;

public final class ByteFormatter {
    private static final String[] units = {"B", "kB", "MB", "GB", "TB"};

    public static String format2(long l) {
        if (l <= 0) {
            return "0";
        }
        int i = (int) (Math.log10(l) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(l / Math.pow(1024D, i)) + " " + units[i];
    }
}

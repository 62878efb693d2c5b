/*
 * Formats a byte count as a short string in B, kB, MB, GB or TB, using steps of 1024.
 */
package com.obretra.bradetix;

import java.text.DecimalFormat;

public final class FileSizeFormatter {
    private static final String[] units = {"B", "kB", "MB", "GB", "TB"};

    public static String format2(long size) {
        if(size <= 0) {
            return "0";
        }
        // The log ratio picks the unit. For 1536 it is about 1.06, so index 1 gives "1.5 kB".
        int unitIndex = (int) (Math.log10(size) / Math.log10(1024));
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
        return decimalFormat.format(size / Math.pow(1024, unitIndex)) + " " + units[unitIndex];
    }
}

/*
 * Formats a byte count in 1024-based units, and returns "0" for a zero or negative count.
 */
package com.obretra.bradetix;

import java.text.DecimalFormat;

public final class ByteFormat {
    private static final String[] SUFFIXES = {"B", "kB", "MB", "GB", "TB"};

    public static String formatBytes(long bytes) {
        if (bytes <= 0) {
            return "0";
        }
        // For 1536 the exponent comes out as 1, so 1536 / 1024 prints as "1.5 kB".
        int numberFormatIndex = (int) (Math.log10(bytes) / Math.log10(1024.0));
        return new DecimalFormat("#,##0." + "#").format(bytes / Math.pow(1024.0, numberFormatIndex)) + " " + SUFFIXES[numberFormatIndex];
    }
}

/*
 * Formats a byte count with 1024-based units up to TB.
 */
package com.obretra.bradetix;

import java.text.DecimalFormat;

public final class FileSizeFormatter {
    /**
     * 文件大小单位
     */
    private static final String[] UNITS = new String[]{"B", "kB", "MB", "GB", "TB"};

    /**
     * 以 1024 为进制格式化文件大小
     *
     * @param bytes 字节数
     * @return 格式化后的文件大小
     */
    public static String formatBytes(long bytes) {
        if (bytes <= 0L) {
            return "0";
        }
        // The exponent is the floor of log base 1024; for 1536 it is 1, which gives 1.5 and "1.5
        // kB", while zero or negative input gives "0".
        int exponent = (int) (Math.log10(bytes) / Math.log10(1024.0));
        return new DecimalFormat("#,##0.#").format((double) bytes / Math.pow(1024.0, (double) exponent)) + " " + UNITS[exponent];
    }
}

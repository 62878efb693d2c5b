/*
 * Computes a table-driven CRC-32 with polynomial 0x04C11DB7, most significant bit first, starting
 * from 0 with no final inversion.
 */
package com.obretra.bradetix;

public class Crc32 {
    protected static final int POLYNOMIAL = 79764919;

    private static int[] table = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int r = i << 24;
            for (int j = 0; j < 8; j++) {
                if ((r & Integer.MIN_VALUE) != 0) {
                    r = (r << 1) ^ 0x4C11DB7;
                } else {
                    r <<= 1;
                }
            }
            // Entry 1 equals the polynomial itself, so compute on the single byte 0x01 returns
            // 0x04C11DB7.
            table[i] = r;
        }
    }

    public static int compute(byte[] data) {
        return update(data, 0);
    }

    public static int update(byte[] data, int crc) {
        int crc2 = crc;
        for (int i = 0; i < data.length; i++) {
            // With no final step, update(b, compute(a)) equals compute of a followed by b, and an
            // empty array leaves crc unchanged.
            crc2 = crc2 << 8 ^ table[crc2 >>> 24 & 0xFF ^ data[i] & 0xFF];
        }
        return crc2;
    }
}

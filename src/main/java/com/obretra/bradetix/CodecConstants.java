/*
 * Shared numeric constants: 16-bit sample limits, bit counts and buffer sizes. Most names spell
 * out their value, so changing a value without renaming it would make the name misleading.
 */
package com.obretra.bradetix;

class CodecConstants {
    public static final int MAX_INT16 = 32767;
    /**
     * 32768 is 2^15. Dividing a 16-bit sample by it maps the range -32768..32767 to [-1, 1).
     */
    public static final float INT16_SCALE = 32768.0f;
    public static final int BITS_12 = 12;
    /**
     * 16384 is 2^14, half of 32768. On the 2^15 scale it stands for 0.5.
     */
    public static final int FIXED_POINT_HALF = 16384;
    public static final int BITS_10 = 10;

    public static final int ONE = 1;                  // 常量1
    public static final int ZERO = 0;
    /**
     * This holds the same value as MAX_INT16 and SHORT_LIMIT but is typed short, so it can be
     * assigned to short variables without a cast.
     */
    public static final short SHORT_MAX_VALUE = 32767; // 短整型最大值
    public static final short SHORT_LIMIT = 32767;

    public static final int BUFFER_SIZE_1024 = 1024;
    public static final int BITS_15 = 15;
    public static final int SIZE_2048 = 2048;
    public static final int BITS_11 = 11;
    public static final int WINDOW_SIZE_1024 = 1024;
    public static final int BITS_8 = 8;
    public static final int STEP_ONE = 1;
    public static final int FORTY = 40; // 常量40
    public static final int BITS_6 = 6;
    public static final int SIZE_128 = 128;
    public static final int BITS_21 = 21;
    public static final int BITS_4 = 4;

    public static final int SIZE_16 = 16;
    public static final int SIZE_720 = 720;
    public static final int SIZE_100 = 100;
    public static final int SIZE_24 = 24;
}

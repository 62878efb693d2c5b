/*
 * Groups three two-element short arrays that reset() zeroes together.
 */
package com.obretra.bradetix;

class ShortTripleBuffer {
    final short[] pairA = new short[2];
    final short[] pairB = new short[2];
    final short[] pairC = new short[2];

    void reset() {
        ArrayUtils.fill(pairA, (short) 0, 2);
        ArrayUtils.fill(pairB, (short) 0, 2);
        ArrayUtils.fill(pairC, (short) 0, 2);
    }
}

package com.obretra.bradetix;

/**
 * Three fixed pairs of shorts that can be zeroed for reuse.
 */
class ShortTriple {
    final short[] first = new short[2];
    final short[] second = new short[2];
    final short[] third = new short[2];

    void clear() {
        ArrayFiller.fill(first, (short) 0, 2);
        ArrayFiller.fill(second, (short) 0, 2);
        ArrayFiller.fill(third, (short) 0, 2);
    }
}

/*
 * Holds three fixed two-element short arrays that clear() zeroes in place, without allocating new
 * arrays.
 */
package com.obretra.bradetix;

class ShortTriple {
    final short[] first = new short[2];
    final short[] second = new short[2];
    final short[] third = new short[2];

    void clear() {
        ArrayFiller.fillPrefix(first, (short) 0, 2);
        ArrayFiller.fillPrefix(second, (short) 0, 2);
        ArrayFiller.fillPrefix(third, (short) 0, 2);
    }
}

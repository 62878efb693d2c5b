/*
 * Mutable codec state: two four-int coefficient arrays, two 16-entry short tables, a 20-short
 * history and a position. reset zeroes all of them in place so the instance can be reused.
 */
package com.obretra.bradetix;

class CodecState {
    final int[] coefsA = new int[4];
    final int[] coefsB = new int[4];
    final short[][] tables = ArrayFiller.newShortGrid(2, 16);
    final short[] history = new short[20];
    int position = 0;

    void reset() {
        ArrayFiller.fillPrefix(this.coefsA, 0, 4);
        ArrayFiller.fillPrefix(this.coefsB, 0, 4);
        ArrayFiller.fillPrefix(this.tables[0], (short) 0, 16);
        ArrayFiller.fillPrefix(this.tables[1], (short) 0, 16);
        ArrayFiller.fillPrefix(this.history, (short) 0, 20);
        this.position = 0;
    }
}

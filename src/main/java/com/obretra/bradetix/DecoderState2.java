/*
 * Reusable decoder state with three int counters and a 256-entry table.
 */
package com.obretra.bradetix;

class DecoderState2 {
    int range;
    int code;
    int index;
    final short[] table;

    DecoderState2() {
        table = new short[256];
    }

    /**
     * Zeroes the counters and fills the same table array in place instead of allocating a new one.
     */
    void reset() {
        range = 0;
        code = 0;
        index = 0;
        ArrayFiller.fill(table, (short) 0);
    }
}

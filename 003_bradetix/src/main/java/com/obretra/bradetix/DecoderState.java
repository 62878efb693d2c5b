/*
 * Holds a decoder's bit position, byte count, last symbol and 256-entry symbol table, which
 * reset() zeroes together.
 */
package com.obretra.bradetix;

class DecoderState {
    int bitIndex;
    int byteCount;
    int lastSymbol;
    final short[] symbolTable = new short[256];

    void reset() {
        this.bitIndex = 0;
        this.byteCount = 0;
        this.lastSymbol = 0;
        ArrayUtils.fill(this.symbolTable, (short) 0);
    }
}

/*
 * Holds a count and three short arrays; reset returns them to zero and null.
 */
package com.obretra.bradetix;

class ShortBufferState {

    int count = 0;

    short[] symbols = null;

    short[] offsets = null;

    short[] lengths = null;

    void reset() {
        this.count = 0;
        this.symbols = null;
        this.offsets = null;
        this.lengths = null;
    }
}

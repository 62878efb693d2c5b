/*
 * Immutable holder for two ints, set once in the constructor and read through the two getters.
 */
package com.obretra.bradetix;

public class IntPair {

    private final int first;
    private final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return this.first;
    }

    public int getSecond() {
        return this.second;
    }
}

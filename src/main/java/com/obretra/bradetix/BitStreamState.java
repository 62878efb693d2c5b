/*
 * Holds counters, positions and three small arrays for one bit-stream pass; reset() zeroes every
 * scalar and clears the final arrays in place, so an instance can be reused.
 */
package com.obretra.bradetix;

/**
 * 可复用的状态容器，reset() 将全部字段与数组清零
 */
class BitStreamState {

    int bitCount = 0;

    final short[] bitLengths = new short[5];

    final short[] codeCounts = new short[16];

    int symbolIndex = 0;

    int codeIndex = 0;

    short lastCode = 0;

    int lengthIndex = 0;

    int tableOffset = 0;

    short lastSymbol = 0;

    final int[] extraBits = new int[2];

    int outputPos = 0;

    int windowPos = 0;

    int remaining = 0;

    void reset() {
        bitCount = 0;
        // The prefix lengths 5, 16 and 2 equal the array sizes, so each whole array is cleared; a
        // resized array needs its count changed here too.
        ArrayFiller.fillPrefix(bitLengths, (short) 0, 5);
        ArrayFiller.fillPrefix(codeCounts, (short) 0, 16);
        symbolIndex = 0;
        codeIndex = 0;
        lastCode = 0;
        lengthIndex = 0;
        tableOffset = 0;
        lastSymbol = 0;
        ArrayFiller.fillPrefix(extraBits, 0, 2);
        outputPos = 0;
        windowPos = 0;
        remaining = 0;
    }
}

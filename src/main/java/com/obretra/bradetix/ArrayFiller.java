/*
 * Thin static wrappers over array allocation, Arrays.fill and System.arraycopy for primitive
 * arrays. Grid and cube helpers return rectangular arrays filled with zeros. fill covers the whole
 * array, fillPrefix covers index 0 up to endExclusive, fillRange takes a start and a length, and
 * copyRange moves elements within one array. Nothing checks bounds here, so the library calls
 * throw on bad indices.
 */
package com.obretra.bradetix;

import java.util.Arrays;

class ArrayFiller {
    /**
     * Every row is allocated separately with the same length, and a negative size throws
     * NegativeArraySizeException.
     */
    static int[][] newIntGrid(int rows, int cols) {
        return new int[rows][cols];
    }

    static float[][] newFloatGrid(int rows, int cols) {
        return new float[rows][cols];
    }

    static short[][] newShortGrid(int rows, int cols) {
        return new short[rows][cols];
    }

    static byte[][] newByteGrid(int rows, int cols) {
        return new byte[rows][cols];
    }

    static byte[][][] newByteCube(int rows, int cols, int depth) {
        return new byte[rows][cols][depth];
    }

    static void fill(byte[] array, byte value) {
        Arrays.fill(array, value);
    }

    static void fill(short[] array, short value) {
        Arrays.fill(array, value);
    }

    static void fill(int[] array, int value) {
        Arrays.fill(array, value);
    }

    static void fill(float[] array, float value) {
        Arrays.fill(array, value);
    }

    /**
     * An endExclusive of 0 changes nothing, and one past the array length throws
     * ArrayIndexOutOfBoundsException.
     */
    static void fillPrefix(byte[] array, byte value, int endExclusive) {
        Arrays.fill(array, 0, endExclusive, value);
    }

    static void fillPrefix(short[] array, short value, int endExclusive) {
        Arrays.fill(array, 0, endExclusive, value);
    }

    static void fillPrefix(int[] array, int value, int endExclusive) {
        Arrays.fill(array, 0, endExclusive, value);
    }

    static void fillPrefix(float[] array, float value, int endExclusive) {
        Arrays.fill(array, 0, endExclusive, value);
    }

    /**
     * The end index is start + length, e.g. start 4 and length 3 fill indices 4, 5 and 6. If the
     * sum overflows to a negative end below start, Arrays.fill throws IllegalArgumentException.
     */
    static void fillRange(byte[] array, byte value, int start, int length) {
        Arrays.fill(array, start, start + length, value);
    }

    static void fillRange(short[] array, short value, int start, int length) {
        Arrays.fill(array, start, start + length, value);
    }

    static void fillRange(int[] array, int value, int start, int length) {
        Arrays.fill(array, start, start + length, value);
    }

    /**
     * Source and destination are the same array. System.arraycopy copies as if through a temporary
     * buffer, so overlapping moves keep the original values, e.g. shifting indices 0 to 3 onto 1
     * to 4.
     */
    static void copyRange(byte[] array, int srcPos, int destPos, int length) {
        System.arraycopy(array, srcPos, array, destPos, length);
    }

    static void copyRange(short[] array, int srcPos, int destPos, int length) {
        System.arraycopy(array, srcPos, array, destPos, length);
    }

    static void copyRange(int[] array, int srcPos, int destPos, int length) {
        System.arraycopy(array, srcPos, array, destPos, length);
    }
}

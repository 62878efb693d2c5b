/*
 * Holds reusable scratch state: three 2-element and five 4-element int arrays, a short counter and
 * an int offset.
 */
package com.obretra.bradetix;

class WorkBuffers {
    final int[] pairA = new int[2];
    final int[] pairB = new int[2];
    final int[] pairC = new int[2];

    final int[] quadA = new int[4];
    final int[] quadB = new int[4];
    short counter = 0;

    final int[] quadC = new int[4];
    final int[] quadD = new int[4];
    final int[] quadE = new int[4];
    int offset = 0;

    WorkBuffers() {
    }

    /**
     * 重置缓冲区的所有数组和计数器为初始值。
     */
    void reset() {
        // reset passes each array's full length to ArrayFiller.fillPrefix with 0 and sets both
        // scalars to 0. It reuses the final arrays instead of allocating new ones.
        ArrayFiller.fillPrefix(this.pairA, 0, 2);
        ArrayFiller.fillPrefix(this.pairB, 0, 2);
        ArrayFiller.fillPrefix(this.pairC, 0, 2);
        ArrayFiller.fillPrefix(this.quadA, 0, 4);
        ArrayFiller.fillPrefix(this.quadB, 0, 4);
        this.counter = 0;
        ArrayFiller.fillPrefix(this.quadC, 0, 4);
        ArrayFiller.fillPrefix(this.quadD, 0, 4);
        ArrayFiller.fillPrefix(this.quadE, 0, 4);
        this.offset = 0;
    }
}

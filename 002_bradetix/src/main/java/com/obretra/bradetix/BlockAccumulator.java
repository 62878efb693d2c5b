/*
 * Fills out[0..count) with one value per offset into the second input and returns those values
 * folded together with GaloisField.max, starting from 1. The three methods share one shape and
 * differ only in element type and starting offsets. Each handles four offsets per
 * CorrelationKernels.accumulateFour call, then finishes the leftover offsets one at a time with
 * innerProduct.
 */
package com.obretra.bradetix;

class BlockAccumulator {
    /**
     * The first array is always read from index 0 while the second array is read from index i for
     * output slot i. A count of zero or less is rejected by GaloisField.check.
     */
    static int processIntBlocks(int[] a, int[] b, int[] out, int shift, int count) {
        int result = 1;
        GaloisField.check(count > 0);
        IntRef acc0 = new IntRef(0);
        IntRef acc1 = new IntRef(0);
        IntRef acc2 = new IntRef(0);
        IntRef acc3 = new IntRef(0);
        int i;
        // The block loop runs while at least four slots remain. For count = 10 it handles blocks
        // at 0 and 4, and the tail loop then handles 8 and 9. For count = 3 it does not run at
        // all.
        for (i = 0; i < count - 3; i += 4) {
            // The four holders receive the values for slots i..i+3 and are cleared before every
            // block.
            acc0.value = 0;
            acc1.value = 0;
            acc2.value = 0;
            acc3.value = 0;
            CorrelationKernels.accumulateFour(a, b, i, acc0, acc1, acc2, acc3, shift);
            out[i] = acc0.value;
            out[i + 1] = acc1.value;
            out[i + 2] = acc2.value;
            out[i + 3] = acc3.value;
            // The four values are already stored in out, so the holders can be reused to reduce
            // them pairwise before merging them into result.
            acc0.value = GaloisField.max(acc0.value, acc1.value);
            acc2.value = GaloisField.max(acc2.value, acc3.value);
            acc0.value = GaloisField.max(acc0.value, acc2.value);
            result = GaloisField.max(result, acc0.value);
        }
        // Tail loop for the last count % 4 slots, using the single-offset kernel.
        for (; i < count; i++) {
            int value = CorrelationKernels.innerProduct(a, 0, b, i, shift);
            out[i] = value;
            result = GaloisField.max(result, value);
        }
        return result;
    }

    /**
     * Variant with explicit offsets: first is read from firstOffset each time, and second is read
     * from secondOffset + i for slot i.
     */
    static int processShortBlocksAtOffset(short[] first, int firstOffset, short[] second, int secondOffset, int[] out, int shift, int count) {
        int result = 1;
        GaloisField.check(count > 0);
        IntRef acc0 = new IntRef(0);
        IntRef acc1 = new IntRef(0);
        IntRef acc2 = new IntRef(0);
        IntRef acc3 = new IntRef(0);
        int i;
        for (i = 0; i < count - 3; i += 4) {
            acc0.value = 0;
            acc1.value = 0;
            acc2.value = 0;
            acc3.value = 0;
            CorrelationKernels.accumulateFour(first, firstOffset, second, secondOffset + i, acc0, acc1, acc2, acc3, shift);
            out[i] = acc0.value;
            out[i + 1] = acc1.value;
            out[i + 2] = acc2.value;
            out[i + 3] = acc3.value;
            acc0.value = GaloisField.max(acc0.value, acc1.value);
            acc2.value = GaloisField.max(acc2.value, acc3.value);
            acc0.value = GaloisField.max(acc0.value, acc2.value);
            result = GaloisField.max(result, acc0.value);
        }
        for (; i < count; i++) {
            int value = CorrelationKernels.innerProduct(first, firstOffset, second, secondOffset + i, shift);
            out[i] = value;
            result = GaloisField.max(result, value);
        }
        return result;
    }

    /**
     * Short-array variant with both arrays starting at 0. Its tail loop uses the four-argument
     * innerProduct overload.
     */
    static int processShortBlocks(short[] first, short[] second, int[] out, int shift, int count) {
        int result = 1;
        GaloisField.check(count > 0);
        IntRef acc0 = new IntRef(0);
        IntRef acc1 = new IntRef(0);
        IntRef acc2 = new IntRef(0);
        IntRef acc3 = new IntRef(0);
        int i;
        for (i = 0; i < count - 3; i += 4) {
            acc0.value = 0;
            acc1.value = 0;
            acc2.value = 0;
            acc3.value = 0;
            CorrelationKernels.accumulateFour(first, 0, second, i, acc0, acc1, acc2, acc3, shift);
            out[i] = acc0.value;
            out[i + 1] = acc1.value;
            out[i + 2] = acc2.value;
            out[i + 3] = acc3.value;
            acc0.value = GaloisField.max(acc0.value, acc1.value);
            acc2.value = GaloisField.max(acc2.value, acc3.value);
            acc0.value = GaloisField.max(acc0.value, acc2.value);
            result = GaloisField.max(result, acc0.value);
        }
        for (; i < count; i++) {
            int value = CorrelationKernels.innerProduct(first, second, i, shift);
            out[i] = value;
            result = GaloisField.max(result, value);
        }
        return result;
    }
}

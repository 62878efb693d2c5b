/*
 * Builds a running sum over 16-bit samples, two at a time, through GaloisField helpers, and writes
 * it back as a pair through two IntRef holders: the 32-bit value and a shift count. Whenever the
 * value turns negative, it is shifted right by 2 and the count grows by 2, so the count records
 * how far the value has been scaled down.
 */
package com.obretra.bradetix;

class FixedPointSum {
    /**
     * Reads samples[start] through samples[start + length - 1].
     */
    static void accumulateSamples(IntRef sumRef, IntRef shiftRef, short[] samples, int start, int length) {
        int sum = 0;
        int shift = 0;
        // With length 5, the pairs 0-1 and 2-3 run and i stops at 4 == end, leaving one odd sample
        // for the tail step. With length 0 nothing runs, and both outputs are 0.
        int end = length - 1;
        int i = 0;
        while (i < end) {
            sum = GaloisField.multiplyAdd(GaloisField.multiplyAdd(sum, samples[start + i], samples[start + i]), samples[start + i + 1], samples[start + i + 1]);
            i += 2;
            // The first negative result sets the count to 2 and moves on to the loop that passes
            // the count to addShifted.
            if (sum >= 0) continue;
            sum = (int) GaloisField.shiftRight(sum, 2);
            shift = 2;
            break;
        }
        while (i < end) {
            sum = (int) GaloisField.addShifted(sum, GaloisField.multiplyAdd(GaloisField.multiply(samples[start + i], samples[start + i]), samples[start + i + 1], samples[start + i + 1]), shift);
            i += 2;
            if (sum >= 0) continue;
            sum = (int) GaloisField.shiftRight(sum, 2);
            shift += 2;
        }
        if (i == end) {
            sum = (int) GaloisField.addShifted(sum, GaloisField.multiply(samples[start + i], samples[start + i]), shift);
        }
        // Final guard: if either of the top two bits is set, one more shift by 2 clears them.
        if ((sum & 0xC0000000) != 0) {
            sum = (int) GaloisField.shiftRight(sum, 2);
            shift += 2;
        }
        shiftRef.value = shift;
        sumRef.value = sum;
    }

    /**
     * Same steps as accumulateSamples, with start fixed at 0.
     */
    static void accumulateSamplesAll(IntRef sumRef, IntRef shiftRef, short[] samples, int length) {
        int sum = 0;
        int shift = 0;
        int end = length - 1;
        int i = 0;
        while (i < end) {
            sum = GaloisField.multiplyAdd(GaloisField.multiplyAdd(sum, samples[i], samples[i]), samples[i + 1], samples[i + 1]);
            i += 2;
            if (sum >= 0) continue;
            sum = (int) GaloisField.shiftRight(sum, 2);
            shift = 2;
            break;
        }
        while (i < end) {
            sum = (int) GaloisField.addShifted(sum, GaloisField.multiplyAdd(GaloisField.multiply(samples[i], samples[i]), samples[i + 1], samples[i + 1]), shift);
            i += 2;
            if (sum >= 0) continue;
            sum = (int) GaloisField.shiftRight(sum, 2);
            shift += 2;
        }
        if (i == end) {
            sum = (int) GaloisField.addShifted(sum, GaloisField.multiply(samples[i], samples[i]), shift);
        }
        if ((sum & 0xC0000000) != 0) {
            sum = (int) GaloisField.shiftRight(sum, 2);
            shift += 2;
        }
        shiftRef.value = shift;
        sumRef.value = sum;
    }
}

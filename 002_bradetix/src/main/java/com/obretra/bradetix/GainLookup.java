/*
 * Maps a signed integer through six segments of 32 input units each, built from a base or decay
 * table and a step table combined through GaloisField helpers, saturating at 32767 at or above 192
 * and at 0 at or below -192.
 */
package com.obretra.bradetix;

class GainLookup {
    private static final int[] SHIFT_TABLE = {237, 153, 73, 30, 12, 7};
    private static final int[] BASE_TABLE = {16384, 23955, 28861, 31213, 32178, 32548};
    private static final int[] DECAY_TABLE = {16384, 8812, 3906, 1554, 589, 219};

    static int getGain(int value) {
        // Negative inputs work on the magnitude, start from DECAY_TABLE and subtract the step
        // term, mirroring the positive branch.
        if (value < 0) {
            int abs = -value;
            if (abs >= 192) {
                return 0;
            }
            int index = GaloisField.shiftRight(abs, 5);
            return DECAY_TABLE[index] - GaloisField.multiply(SHIFT_TABLE[index], abs & 31);
        }
        if (value >= 192) {
            return 32767;
        }
        // value & 31 gives the offset within the segment, e.g. value 40 gives offset 8.
        int index = GaloisField.shiftRight(value, 5);
        return BASE_TABLE[index] + GaloisField.multiply(SHIFT_TABLE[index], value & 31);
    }
}

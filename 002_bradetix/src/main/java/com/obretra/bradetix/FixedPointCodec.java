/*
 * Turns a block of up to 16 coefficients, given as shorts or ints, into one bounded fixed-point
 * value. decodeShortBlock and decodeIntBlock each load the input into the work-buffer row chosen
 * by the parity of order, then pass the buffer to decodeSpectrum. decodeSpectrum walks from the
 * last coefficient down to the first. At each step it takes the last coefficient as a reflection
 * value, multiplies the running gain by one minus that value squared, and rewrites the shorter set
 * of coefficients into the other row. If any coefficient passes SAMPLE_LIMIT, the result is 0.
 */
package com.obretra.bradetix;

class FixedPointCodec {
    private static final int MAX_BITS = 24;
    private static final int SAMPLE_LIMIT = 16773022;

    static int decodeSpectrum(int[][] workBuffer, int order) {
        // The first pass writes to workBuffer[(order-1) & 1], which has the opposite parity. For
        // example, with order 5 the passes read rows 1,0,1,0 and write rows 0,1,0,1, so no pass
        // overwrites the row it is still reading.
        int[] prev = workBuffer[order & 1];
        int gain = 1 << 30;

        // The loop stops at i == 0 because the last coefficient is handled after the loop and
        // produces the output, not another row.
        for (int i = order - 1; i > 0; --i) {
            // A coefficient outside ±SAMPLE_LIMIT ends the whole decode with 0 rather than an
            // error. Callers cannot tell this result apart from a genuine zero.
            if (prev[i] > SAMPLE_LIMIT || prev[i] < -SAMPLE_LIMIT) {
                return 0;
            }

            int reflection = -GaloisField.shiftRight(prev[i], 7);

            int denom = (1 << 30) - GaloisField.multiply(reflection, reflection);
            GaloisField.check(denom > 32768);
            GaloisField.check(denom <= (1 << 30));

            int bitLength = 32 - GaloisField.numberOfLeadingZeros(GaloisField.highestOneBit(denom));
            int shift1 = GaloisField.shiftLeft(denom, bitLength + 30);

            gain = GaloisField.shiftRight(GaloisField.multiply(gain, denom), 2);
            GaloisField.check(gain >= 0);
            GaloisField.check(gain <= (1 << 30));

            int[] next = workBuffer[i & 1];
            for (int j = 0; j < i; ++j) {
                // Each new coefficient j uses its mirror prev[i-j-1], so row i keeps only indices
                // 0 to i-1.
                next[j] = GaloisField.reduce(prev[j] - GaloisField.reduce(prev[i - j - 1], reflection, 31), shift1, bitLength);
            }

            prev = next;
        }
        
        if (prev[0] > SAMPLE_LIMIT || prev[0] < -SAMPLE_LIMIT) {
            return 0;
        }

        int refFinal = -GaloisField.shiftRight(prev[0], 7);
        int output = GaloisField.multiply(gain, (1 << 30) - GaloisField.multiply(refFinal, refFinal));
        output = GaloisField.shiftRight(output, 2);

        GaloisField.check(output >= 0);
        GaloisField.check(output <= (1 << 30));

        return output;
    }

    static int decodeShortBlock(short[] input, int order) {
        // A new 2×16 buffer is made on each call, so calls share no state. Any order above 16
        // would index past a row and throw.
        int[][] workBuffer = ArrayFiller.create(2, 16);
        int sum = 0;
        int[] currentWork = workBuffer[order & 1];

        for (int i = 0; i < order; ++i) {
            sum += input[i];
            currentWork[i] = GaloisField.toFixed(input[i], 12);
        }

        // Input whose sum reaches 1 << 12 is rejected with 0 before any recursion. For example,
        // inputs 3000 and 1200 sum to 4200, so the result is 0.
        if (sum >= (1 << 12)) {
            return 0;
        }

        return decodeSpectrum(workBuffer, order);
    }

    static int decodeIntBlock(int[] input, int order) {
        int[][] workBuffer = ArrayFiller.create(2, 16);
        int[] currentWork = workBuffer[order & 1];

        for (int i = 0; i < order; ++i) {
            currentWork[i] = GaloisField.rescale(input[i], 0);
        }

        return decodeSpectrum(workBuffer, order);
    }
}

/*
 * Codes one signed integer into a 15-bit range coder, where larger magnitudes get shrinking
 * frequency slots. encode and decode must be called with the same freq and decay to stay in step.
 */
package com.obretra.bradetix;

class RangeCoder {
    private static final int ZERO = 0;
    private static final long ONE = 1L;
    private static final int BITS = 16;

    /**
     * Gives the first slot width after zero, scaled by (16384 - decay) in Q15.
     */
    static long scaleFixed(long freq, int decay) {
        return GaloisField.reduce(GaloisField.reduce(32736L - freq) * (16384 - decay)) >> 15;
    }

    /**
     * Zero takes [0, freq). Each larger magnitude takes two adjacent slots, the lower one for
     * negative and the upper one for positive.
     */
    static void encode(EntropyCoder range, IntRef value, long freq, int decay) {
        int val = value.value;
        long low = 0L;
        if (val != 0) {
            // sign is -1 for negative values, 0 otherwise
            int sign = 0 - (val < 0 ? 1 : 0);
            // The addition binds before the XOR. For val = -3 and sign = -1 this is (-4) ^ -1 = 3,
            // and for positive values it leaves val unchanged.
            int magnitude = val + sign ^ sign;
            long start = freq;
            long step = scaleFixed(freq, decay);
            int i = 1;
            long doubled;
            // Each pass moves start past both slots of the last magnitude and shrinks the width by
            // decay / 32768.
            for (; step > 0L && i < magnitude; step = GaloisField.reduce(doubled * decay >> 15), i++) {
                doubled = step * 2L;
                start = GaloisField.reduce(start + doubled + 2L);
            }
            // Once the width reaches zero, the remaining magnitudes use width-1 slot pairs. The
            // extra count is capped so the slot stays below 32768.
            if (step == 0L) {
                int extra = GaloisField.minInt(magnitude - i,
                        (((int) (32768L - start + 1L - 1L) >> 0) - sign >> 1) - 1);
                low = GaloisField.reduce(start + (2 * extra + 1 + sign) * 1L);
                freq = GaloisField.mod(1L, 32768L - low);
                // The value may be clamped here, so the caller learns which value was actually
                // coded.
                value.value = i + extra + sign ^ sign;
            } else {
                freq = step + 1L;
                // ~sign is all ones for positive values, which picks the upper slot at start +
                // freq. For negative values it is 0, which picks start.
                low = start + GaloisField.reduce(freq & ~sign);
            }
            GaloisField.check(low + freq <= 32768L);
            GaloisField.check(freq > 0L);
        }
        // For val = 0 nothing above runs, and the interval is [0, freq).
        range.encodeBinary(low, low + freq, 15);
    }

    static int decode(EntropyCoder range, long freq, int decay) {
        int val = 0;
        long target = range.getFreq(15);
        long low = 0L;
        if (target >= freq) {
            val++;
            low = freq;
            freq = scaleFixed(freq, decay) + 1L;
            // This mirrors the encode loop and walks magnitude slots until the target falls within
            // one.
            while (freq > 1L && target >= low + 2L * freq) {
                long doubled = freq * 2L;
                low = GaloisField.reduce(low + doubled);
                freq = GaloisField.reduce((doubled - 2L) * decay >> 15) + 1L;
                val++;
            }
            if (freq <= 1L) {
                // Each width-1 tail magnitude spans two units, one per sign, so the offset is
                // halved.
                int extra = (int) (target - low) >> 1;
                val += extra;
                low = GaloisField.reduce(low + GaloisField.reduce(2 * extra * 1L));
            }
            // A target in the lower slot of the pair means a negative value.
            if (target < low + freq) {
                val = -val;
            } else {
                low = GaloisField.reduce(low + freq);
            }
        }
        GaloisField.check(low < 32768L);
        GaloisField.check(freq > 0L);
        GaloisField.check(low <= target);
        GaloisField.check(target < GaloisField.mod(low + freq, 32768L));
        range.updateRange(low, GaloisField.mod(low + freq, 32768L), 32768L);
        return val;
    }
}

/*
 * Converts between byte values and int symbols one position at a time, carrying a running value in
 * DecodeState.last between positions and between calls. Only the first position of a call with
 * offset 0 is taken as an absolute value; every other position is handled relative to last, so
 * chunks must be passed in order with the same state object. checksum folds bytes into an int
 * through BitOps.combineBits.
 */
package com.obretra.bradetix;

class PackedDataCodec {

    private static final int BASE_OFFSET = 2090;

    private static final int SECOND_OFFSET = 2251;

    private static final int KEY_SEED = 1907825;

    /**
     * Fills the first count entries of bytes from symbols, then overwrites each used symbol with
     * one recomputed from the updated last; both arrays need at least count entries.
     */
    static void decodeSymbols(byte[] bytes, int[] symbols, DecodeState state, int offset, int count) {
        for (int i = 0; i < count; i++) {
            bytes[i] = (byte) BitOps.mix(SECOND_OFFSET, BitOps.fromSymbol(symbols[i]) - BASE_OFFSET);
            if (bytes[i] < state.last) {
                ++bytes[i];
            }
            bytes[i] = (byte) BitOps.clamp(bytes[i], 0, 63);
            // Absolute case: the value is clamped against last minus 4 and becomes the new last.
            if (i == 0 && offset == 0) {
                bytes[i] = (byte) BitOps.clamp(bytes[i], state.last - 4, 63);
                state.last = bytes[i];
            } else {
                bytes[i] = (byte) (bytes[i] - state.last);
                int limit = 8 + state.last;
                if (bytes[i] > limit) {
                    bytes[i] = (byte) (limit + BitOps.mod(bytes[i] - limit + 1, 1));
                }
                bytes[i] = (byte) BitOps.clamp(bytes[i], -4, 36);
                if (bytes[i] > limit) {
                    state.last = (byte) (state.last + ((byte) (BitOps.modPositive(bytes[i], 1) - limit)));
                } else {
                    state.last = (byte) (state.last + bytes[i]);
                }
                // Subtracting -4 shifts the stored delta up by 4.
                bytes[i] = (byte) (bytes[i] - -4);
            }
            symbols[i] = BitOps.normalize(BitOps.modMul(BitOps.mix(KEY_SEED, state.last) + BASE_OFFSET, 3967));
        }
    }

    /**
     * Mirror of decodeSymbols that only advances last from bytes and writes one symbol per
     * position; bytes is read, never written.
     */
    static void encodeSymbols(int[] symbols, byte[] bytes, DecodeState state, int offset, int count) {
        for (int i = 0; i < count; i++) {
            if (i == 0 && offset == 0) {
                state.last = (byte) BitOps.sub(bytes[i], state.last - 16);
            } else {
                // Undoes the shift by 4 that decodeSymbols applies to delta bytes.
                int delta = bytes[i] - 4;
                int limit = 8 + state.last;
                if (delta > limit) {
                    state.last = (byte) (state.last + ((byte) (BitOps.modPositive(delta, 1) - limit)));
                } else {
                    state.last = (byte) (state.last + delta);
                }
            }
            state.last = (byte) BitOps.clamp(state.last, 0, 63);
            symbols[i] = BitOps.normalize(BitOps.modMul(BitOps.mix(KEY_SEED, state.last) + BASE_OFFSET, 3967));
        }
    }

    /**
     * Folds the first count bytes in order starting from 0, so a count of 0 returns 0.
     */
    static int checksum(byte[] bytes, int count) {
        int hash = 0;
        for (int i = 0; i < count; i++) {
            hash = BitOps.combineBits(bytes[i], hash, 8);
        }
        return hash;
    }
}

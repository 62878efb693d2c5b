/*
 * Writes, block by block, the input minus a five-tap prediction to out. Block i uses the
 * coefficients a[5i..5i+4] and the taps in[idx-2..idx+2], where idx = k - mu[i] + j. It rounds the
 * weighted sum down by 14 bits, saturates the difference and applies mask[i].
 */
package com.obretra.bradetix;

class LinearPredictor {
    static void applyPredictor(short[] out, short[] in, int dataIndex, short[] a, int[] mu, int[] mask, int decSpan, int n, int offset) {
        int j;
        short[] at = new short[5];
        int k = dataIndex;
        int length = 0;
        for (int i = 0; i < n; ++i) {
            int idx = k - mu[i];
            at[0] = a[(i * 5)];
            at[1] = a[(i * 5) + 1];
            at[2] = a[(i * 5) + 2];
            at[3] = a[(i * 5) + 3];
            at[4] = a[(i * 5) + 4];
            for (j = 0; j < decSpan + offset; ++j, ++idx) {
                out[length + j] = in[k + j];
                int sum = GaloisField.multiplyAdd(GaloisField.multiplyAdd(GaloisField.multiplyAdd(GaloisField.multiplyAdd(GaloisField.multiply(in[idx + 2], at[0]), in[idx + 1], at[1]), in[idx], at[2]), in[idx - 1], at[3]), in[idx - 2], at[4]);
                out[length + j] = (short) GaloisField.saturate(in[k + j] - (int) GaloisField.roundShift(sum, 14));
                out[length + j] = (short) GaloisField.shiftSample(mask[i], out[length + j]);
            }
            // Input moves on by decSpan per block, but output moves on by decSpan + offset. With
            // offset 1, each block reads one sample of the next block's input.
            k += decSpan;
            length += decSpan + offset;
        }
    }
}

/*
 * Finds the codebook row closest to a five-value frame. Each row's dequantized values are
 * subtracted from the frame, the residuals are scored with a per-row start term and a coefficient
 * matrix, and the lowest score wins. The results are written into the ByteRef and IntRef holders
 * instead of being returned.
 */
package com.obretra.bradetix;

class ModelFrameSolver {

    // Scores every codebook row against the frame and keeps the row with the smallest weighted error.
    static void findBestFrame(ByteRef outIndex, IntRef bestDist, IntRef bestValue, short[] frame, int frameOffset, int[] coeffs, int coeffOffset, byte[][] rows, short[] ids, short[] weights, int targetValue, int shift, int rowCount) {
        int i = 0;
        // Scratch buffer for the five residuals, reused for each row; frame needs five values from
        // frameOffset and each row needs at least five bytes.
        short[] subtractedFrame = new short[5];
        // Starting at Integer.MAX_VALUE lets the first row scoring below it win; with rowCount 0,
        // outIndex and bestValue keep whatever the caller put there.
        bestDist.value = Integer.MAX_VALUE;

        for (int col = 0; col < rowCount; ++col) {
            // i advances in step with col, so rows, ids and weights are read at the same index and
            // each needs rowCount entries.
            byte[] row = rows[i++];
            short id = ids[col];

            subtractedFrame[0] = (short) (frame[frameOffset] - GaloisField.dequantize(row[0], 7));
            subtractedFrame[1] = (short) (frame[frameOffset + 1] - GaloisField.dequantize(row[1], 7));
            subtractedFrame[2] = (short) (frame[frameOffset + 2] - GaloisField.dequantize(row[2], 7));
            subtractedFrame[3] = (short) (frame[frameOffset + 3] - GaloisField.dequantize(row[3], 7));
            subtractedFrame[4] = (short) (frame[frameOffset + 4] - GaloisField.dequantize(row[4], 7));

            // The start term combines targetValue, the row's weight and its id scaled by shift, so
            // two rows with equal residuals can still score differently.
            int inv_min_error = GaloisField.subtract(targetValue, weights[col]);
            int value = GaloisField.clamp(GaloisField.shift(id, shift), 0);
            int minVal = GaloisField.addShifted(inv_min_error, value, 10);
            GaloisField.check(minVal >= 0);

            // The coefficients read are offsets 0-4, 6-9, 12-14, 18-19 and 24, the upper triangle
            // of a 5x5 row-major matrix, so coeffs needs at least coeffOffset+25 entries; each
            // matrix row is combined with the residuals from its diagonal onward.
            int matrixResult = GaloisField.multiplyAdd(GaloisField.multiplyAdd(GaloisField.multiplyAdd(GaloisField.multiplyAdd(GaloisField.multiplyAdd(minVal,
                    GaloisField.multiplyAdd(GaloisField.dequantize(GaloisField.multiplyAdd(GaloisField.multiplyAdd(GaloisField.multiplyAdd(GaloisField.multiply(coeffs[coeffOffset + 1], subtractedFrame[1]), coeffs[coeffOffset + 2], subtractedFrame[2]), coeffs[coeffOffset + 3], subtractedFrame[3]), coeffs[coeffOffset + 4], subtractedFrame[4]), 1), coeffs[coeffOffset + 0], subtractedFrame[0]), subtractedFrame[0]),
                    GaloisField.multiplyAdd(GaloisField.dequantize(GaloisField.multiplyAdd(GaloisField.multiplyAdd(GaloisField.multiply(coeffs[coeffOffset + 7], subtractedFrame[2]), coeffs[coeffOffset + 8], subtractedFrame[3]), coeffs[coeffOffset + 9], subtractedFrame[4]), 1), coeffs[coeffOffset + 6], subtractedFrame[1]), subtractedFrame[1]),
                    GaloisField.multiplyAdd(GaloisField.dequantize(GaloisField.multiplyAdd(GaloisField.multiply(coeffs[coeffOffset + 13], subtractedFrame[3]), coeffs[coeffOffset + 14], subtractedFrame[4]), 1), coeffs[coeffOffset + 12], subtractedFrame[2]), subtractedFrame[2]),
                    GaloisField.multiplyAdd(GaloisField.dequantize(GaloisField.multiply(coeffs[coeffOffset + 19], subtractedFrame[4]), 1), coeffs[coeffOffset + 18], subtractedFrame[3]), subtractedFrame[3]),
                    GaloisField.multiply(coeffs[coeffOffset + 24], subtractedFrame[4]), subtractedFrame[4]);

            GaloisField.check(matrixResult >= 0);
            // Strict less-than keeps the earliest row when two rows tie.
            if (matrixResult < bestDist.value) {
                bestDist.value = matrixResult;
                outIndex.index = (byte) col;
                bestValue.value = id;
            }
        }
    }
}

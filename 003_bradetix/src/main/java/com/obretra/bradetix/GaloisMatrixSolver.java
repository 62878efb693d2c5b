/*
 * Solves a linear system of at most 16 unknowns in three stages: factorize, forward substitution,
 * then backward substitution. All arithmetic goes through GaloisField. factorize fills a size×size
 * factor array and two per-row values in pairs. applyPairs uses those values to transform the
 * forward-substitution result before the backward pass writes out. When a pivot falls below a
 * threshold, the diagonal of the caller's array is raised in place and the factorization restarts.
 */
package com.obretra.bradetix;

class GaloisMatrixSolver {
    /**
     * arr holds the size×size input from offset onward, matrix supplies at least size right-hand
     * values, and out receives size results.
     */
    static void solveLinear(int[] arr, int offset, int size, int[] matrix, int[] out) {
        GaloisField.require(size <= 16);

        int[] factors = new int[size * size];
        // temp and pairs are sized for 16 rows (two pair entries per row), which is why size is
        // capped at 16.
        int[] temp = new int[16];
        int[] pairs = new int[32];

        factorize(arr, offset, size, factors, pairs);
        substituteForward(factors, size, matrix, temp);
        applyPairs(temp, pairs, size);
        substituteBackward(factors, size, temp, out);
    }

    private static void factorize(int[] base, int offset, int size, int[] factors, int[] pairs) {
        int[] scaled = new int[size];
        int[] diagonal = new int[size];
        GaloisField.require(size <= 16);
        int retry = 1;
        // The threshold comes from base[offset] and the element at offset + multiply(size, size) -
        // 1. It is computed once, so later boosts do not change it.
        int threshold = GaloisField.reduce(GaloisField.gfMultiply(GaloisField.combine(base[offset],
                base[offset + GaloisField.multiply(size, size) - 1]), 21475), 512);

        // At most size attempts are made, and the loop ends as soon as a full pass finishes
        // without asking for a retry.
        for (int attempt = 0; attempt < size && retry == 1; attempt++) {
            retry = 0;
            int row = 0;
            while (row < size) {
                int rowStart = GaloisField.index(row, 0, size);
                int sum = 0;
                // scaled[k] is kept after this loop because the rows below reuse it to build their
                // own dot products.
                for (int k = 0; k < row; k++) {
                    scaled[k] = GaloisField.shiftLeft(diagonal[k], factors[rowStart + k]);
                    sum = GaloisField.multiplyAdd(sum, scaled[k], factors[rowStart + k]);
                }
                int pivot = GaloisField.subtract(GaloisField.getElement(base, offset, row, row, size), sum);
                // A plain int comparison decides whether the pivot is accepted or the diagonal
                // must be boosted.
                if (pivot >= threshold) {
                    diagonal[row] = pivot;
                    int scaledPivot = GaloisField.scale(pivot, 36);
                    int exponent = GaloisField.rescale(scaledPivot, 4);
                    int inverse = GaloisField.shiftLeft(GaloisField.subtract(16777216,
                            GaloisField.shiftLeft(pivot, exponent)), exponent);
                    // Two values are stored per row at 2*row and 2*row+1, the layout applyPairs
                    // reads back.
                    pairs[row * 2 + 0] = scaledPivot;
                    pairs[row * 2 + 1] = inverse;
                    GaloisField.normalizeRow(factors, row, row, size, 65536);

                    int baseRow = GaloisField.index(row, 0, size) + offset;
                    int belowStart = GaloisField.index(row + 1, 0, size);
                    // belowStart moves forward by size for each lower row, so it always points at
                    // the start of row below.
                    for (int below = row + 1; below < size; below++) {
                        int dot = 0;
                        for (int k = 0; k < row; k++) {
                            dot = GaloisField.multiplyAdd(dot, scaled[k], factors[belowStart + k]);
                        }
                        int value = GaloisField.subtract(base[baseRow + below], dot);
                        GaloisField.normalizeRow(factors, below, row, size,
                                GaloisField.add(GaloisField.gfMultiply(value, inverse),
                                        GaloisField.shiftRight(GaloisField.shiftLeft(value, scaledPivot), 4)));
                        belowStart += size;
                    }
                    row++;
                    continue;
                }

                // Pivot below threshold: raise the whole diagonal and start over
                int boost = GaloisField.subtract(GaloisField.multiply(attempt + 1, threshold), pivot);
                for (int d = 0; d < size; d++) {
                    GaloisField.setElement(base, offset, d, d, size,
                            GaloisField.add(GaloisField.getElement(base, offset, d, d, size), boost));
                }
                retry = 1;
                break;
            }
        }

        // Reaching here with retry still 1 means every attempt ended in a boost.
        GaloisField.require(retry == 0);
    }

    private static void applyPairs(int[] base, int[] pairs, int size) {
        // Each entry is transformed only by its own row's pair, independently of the others.
        for (int i3 = 0; i3 < size; ++i3) {
            int p0 = pairs[i3 * 2];
            int p1 = pairs[i3 * 2 + 1];
            int v = base[i3];
            base[i3] = GaloisField.add(GaloisField.gfMultiply(v, p1),
                    GaloisField.shiftRight(GaloisField.shiftLeft(v, p0), 4));
        }
    }

    private static void substituteForward(int[] base, int m, int[] b, int[] out) {
        // out[i] is b[i] minus the products of row i's earlier factors with the out values already
        // solved, so rows must run in ascending order.
        for (int i = 0; i < m; ++i) {
            int idx = GaloisField.index(i, 0, m);
            int acc = 0;
            for (int j = 0; j < i; ++j) {
                acc = GaloisField.multiplyAdd(acc, base[idx + j], out[j]);
            }
            out[i] = GaloisField.subtract(b[i], acc);
        }
    }

    private static void substituteBackward(int[] base, int m, int[] in, int[] out) {
        // This pass runs from the last row up and steps by multiply(j, m) from column i's start,
        // reading the factors down a column rather than along a row.
        for (int i = m - 1; i >= 0; --i) {
            int idx = GaloisField.index(0, i, m);
            int acc = 0;
            for (int j = m - 1; j > i; --j) {
                acc = GaloisField.multiplyAdd(acc, base[idx + GaloisField.multiply(j, m)], out[j]);
            }
            out[i] = GaloisField.subtract(in[i], acc);
        }
    }
}

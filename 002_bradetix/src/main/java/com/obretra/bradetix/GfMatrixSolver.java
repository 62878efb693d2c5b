/*
 * Solves a linear system whose square matrix sits packed in an int array at an offset, with at
 * most 16 rows. Every arithmetic step goes through GaloisField helpers. solve runs four steps in a
 * fixed order: a factorisation, forward substitution, a per-row pivot scaling, and back
 * substitution. Each step consumes the previous step's output. The factorisation may rewrite the
 * diagonal of the caller's matrix in place, so the input array can come back changed.
 */
package com.obretra.bradetix;

class GfMatrixSolver {
   static void solve(int[] matrix, int offset, int size, int[] rhs, int[] result) {
      GaloisField.require(size <= 16);
      // factors is row-major, size by size, addressed through GaloisField.index.
      int[] factors = new int[size * size];
      // Both arrays are sized for the 16-row limit. pivots keeps two values per row, which needs
      // 32 slots.
      int[] intermediate = new int[16];
      int[] pivots = new int[32];
      decompose(matrix, offset, size, factors, pivots);
      forwardSubstitute(factors, size, rhs, intermediate);
      applyPivots(intermediate, pivots, size);
      backSubstitute(factors, size, intermediate, result);
   }

   /**
    * Builds factors one row at a time and records a pivot pair for each row. A pivot below the
    * threshold changes the matrix diagonal and restarts the whole pass. At most size passes run,
    * and the final require fails if the last pass still asked for a retry.
    */
   private static void decompose(int[] matrix, int offset, int size, int[] factors, int[] pivots) {
      int[] scaled = new int[size];
      int[] diagonal = new int[size];
      GaloisField.require(size <= 16);
      boolean retry = true;
      // The threshold is computed once from two entries of the input matrix and stays fixed for
      // every attempt.
      int threshold = GaloisField.divide(GaloisField.modMultiply(GaloisField.combine(matrix[offset], matrix[offset + GaloisField.add(size, size) - 1]), 21475), 512);

      for (int attempt = 0; attempt < size && retry; attempt++) {
         retry = false;

         for (int row = 0; row < size; row++) {
            int[] rows = factors;
            int rowStart = GaloisField.index(row, 0, size);
            int sum = 0;

            // scaled keeps this row's diagonal-weighted factors. The column loop below reuses them
            // for the same row, so they must be filled first.
            for (int k = 0; k < row; k++) {
               scaled[k] = GaloisField.multiply(diagonal[k], rows[rowStart + k]);
               sum = GaloisField.multiplyAdd(sum, scaled[k], rows[rowStart + k]);
            }

            // The pivot is the matrix diagonal entry minus the weighted sum of squares from the
            // earlier columns.
            int pivot = GaloisField.subtract(GaloisField.getAt(matrix, offset, row, row, size), sum);
            if (pivot < threshold) {
               // Pivot too small: raise the diagonal and start the factorisation over
               int raised = GaloisField.add(attempt + 1, threshold);
               int shift = GaloisField.subtract(raised, pivot);

               // Every diagonal entry is changed, not only the failing one. That is why the pass
               // restarts from row 0: earlier pivots came from the old diagonal.
               for (int d = 0; d < size; d++) {
                  GaloisField.setAt(matrix, offset, d, d, size, GaloisField.xor(GaloisField.getAt(matrix, offset, d, d, size), shift));
               }

               retry = true;
               break;
            }

            diagonal[row] = pivot;
            int high = GaloisField.highBits(pivot, 36);
            int low = GaloisField.lowBits(high, 4);
            int inverse = GaloisField.multiply(GaloisField.subtract(16777216, GaloisField.multiply(pivot, low)), low);
            // Row i uses slots 2i and 2i+1; applyPivots reads the pair with the same layout.
            pivots[row * 2 + 0] = high;
            pivots[row * 2 + 1] = inverse;
            // Each diagonal entry of factors is set to the same fixed value.
            GaloisField.setAt(factors, row, row, size, 65536);
            int columnStart = GaloisField.index(row, 0, size) + offset;
            int entryStart = GaloisField.index(row + 1, 0, size);

            // Fills the column below this row's diagonal. entryStart steps one full row per pass
            // so that it points at the start of row below.
            for (int below = row + 1; below < size; below++) {
               int dot = 0;

               for (int j = 0; j < row; j++) {
                  dot = GaloisField.multiplyAdd(dot, scaled[j], factors[entryStart + j]);
               }

               int residual = GaloisField.subtract(matrix[columnStart + below], dot);
               int scaledLow = GaloisField.modMultiply(residual, inverse);
               int product = GaloisField.multiply(residual, high);
               int scaledHigh = GaloisField.shiftRight(product, 4);
               GaloisField.setAt(factors, below, row, size, GaloisField.xor(scaledLow, scaledHigh));
               entryStart += size;
            }
         }
      }

      GaloisField.require(!retry);
   }

   /**
    * Combines each value with its row's pivot pair, using the same formula that decompose applies
    * to the entries below the diagonal.
    */
   private static void applyPivots(int[] values, int[] pivots, int size) {
      for (int i = 0; i < size; i++) {
         int high = pivots[i * 2 + 0];
         int inverse = pivots[i * 2 + 1];
         int value = values[i];
         int scaledLow = GaloisField.modMultiply(value, inverse);
         int product = GaloisField.multiply(value, high);
         int scaledHigh = GaloisField.shiftRight(product, 4);
         int combined = GaloisField.xor(scaledLow, scaledHigh);
         values[i] = combined;
      }
   }

   private static void forwardSubstitute(int[] factors, int size, int[] rhs, int[] out) {
      for (int i = 0; i < size; i++) {
         int rowStart = GaloisField.index(i, 0, size);
         int sum = 0;

         // out[k] for k < i is already final, so the rows must be solved top to bottom.
         for (int k = 0; k < i; k++) {
            sum = GaloisField.multiplyAdd(sum, factors[rowStart + k], out[k]);
         }

         int value = rhs[i];
         int difference = GaloisField.subtract(value, sum);
         out[i] = difference;
      }
   }

   private static void backSubstitute(int[] factors, int size, int[] rhs, int[] out) {
      // Runs bottom to top because each row reads out[k] for the rows below it, which are already
      // solved.
      for (int i = size - 1; i >= 0; i--) {
         int columnStart = GaloisField.index(0, i, size);
         int sum = 0;

         for (int k = size - 1; k > i; k--) {
            sum = GaloisField.multiplyAdd(sum, factors[columnStart + GaloisField.add(k, size)], out[k]);
         }

         int difference = GaloisField.subtract(rhs[i], sum);
         out[i] = difference;
      }
   }
}

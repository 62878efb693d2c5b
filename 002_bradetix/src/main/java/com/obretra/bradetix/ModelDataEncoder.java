package com.obretra.bradetix;

class ModelDataEncoder {
    /**
     * Encode per-block data to the symbol writer.
     *
     * @param context      Encoder context (read/write current block fields)
     * @param writer       Output writer
     * @param m            Index of the block in the context's block array
     * @param hasBlockData Non-zero to use the indexed block, zero to use the shared block
     * @param planeIndex   Pass selector; 0 and 2 enable pass-specific fields
     */
    static void encodeModel(
            DecodeContext context,
            SymbolWriter writer,
            int m,
            int hasBlockData,
            int planeIndex) {
        short[] out = new short[16];
        short[] freq = new short[16];
        BlockData blockData;

        // Step 1: Select block data source
        if (hasBlockData != 0) {
            blockData = context.blocks[m];
        } else {
            blockData = context.sharedBlock;
        }

        // Step 2: Encode block mode
        int pred = 2 * blockData.mode + blockData.subMode;
        Product.check(pred >= 0 && pred < 6);
        // Mode index is 2*mode + subMode, so 0..5. Indexed blocks need mode ≥ 1, which keeps pred
        // ≥ 2.
        Product.check(hasBlockData == 0 || pred >= 2);  // indexed blocks only use the upper modes

        // Only shared blocks may use pred 0 or 1. Higher modes are written shifted down, so pred 5
        // is written as 3.
        if (hasBlockData == 0 && pred < 2) {
            writer.write(pred, CodecTables.MODE_LOW_TABLE, 8);
        } else {
            writer.write(pred - 2, CodecTables.MODE_HIGH_TABLE, 8);
        }

        // Step 3: Encode first value
        if (planeIndex == 2) {
            // Direct encoding
            Product.check(blockData.values[0] >= 0 && blockData.values[0] < 41);
            writer.write(blockData.values[0], CodecTables.COEFF_TABLE, 8);
        } else {
            // Split into high part and low 3 bits
            Product.check(blockData.values[0] >= 0 && blockData.values[0] < 64);
            // Shared-table path writes the value in two parts. For 45, the high part is 45 >> 3 =
            // 5 (from the table chosen by mode) and the low part is 45 & 7 = 5.
            writer.write(Product.shiftRight(
                            blockData.values[0],
                            3),
                    CodecTables.FIRST_COEFF_HIGH_TABLES[blockData.mode],
                    8);
            writer.write(blockData.values[0] & 7, CodecTables.FIRST_COEFF_LOW_TABLE, 8);
        }

        // Step 4: Encode remaining values
        for (int j = 1; j < context.componentCount; j++) {
            Product.check(blockData.values[j] >= 0 && blockData.values[j] < 41);
            writer.write(blockData.values[j], CodecTables.COEFF_TABLE, 8);
        }

        // Step 5: Encode deltas
        writer.write(
                blockData.deltas[0],
                context.coefficientModel.firstTable,
                (blockData.mode >> 1) * context.coefficientModel.tableStride,
                8
        );

        // Fills the per-symbol context offsets used below
        ContextBuilder.build(
                out,
                freq,
                context.coefficientModel,
                blockData.deltas[0]
        );
        Product.check(context.coefficientModel.symbolCount == context.expectedSymbolCount);

        // deltas holds symbolCount + 1 entries, and index 0 is the first delta written above.
        for (int j = 0; j < context.coefficientModel.symbolCount; j++) {
            // Values -3..3 are written directly as 1..7. Symbols 8 and 0 act as escapes. For
            // example, 6 becomes 8 then 2, and -5 becomes 0 then 1.
            if (blockData.deltas[j + 1] >= 4) {
                // Positive escape: symbol 8 + extra value
                writer.write(8, context.coefficientModel.symbolTable, out[j], 8);
                writer.write(blockData.deltas[j + 1] - 4, CodecTables.ESCAPE_TABLE, 8);
            } else if (blockData.deltas[j + 1] <= -4) {
                // Negative escape: symbol 0 + extra value
                writer.write(0, context.coefficientModel.symbolTable, out[j], 8);
                writer.write(-blockData.deltas[j + 1] - 4, CodecTables.ESCAPE_TABLE, 8);
            } else {
                // Direct encoding: value + 4
                writer.write(blockData.deltas[j + 1] + 4, context.coefficientModel.symbolTable, out[j], 8);
            }
        }

        // Step 6: Encode adaptive level (4 components only)
        if (context.componentCount == 4) {
            Product.check(blockData.adaptiveLevel >= 0 && blockData.adaptiveLevel < 5);
            writer.write(blockData.adaptiveLevel, CodecTables.ADAPTIVE_TABLE, 8);
        }

        // Step 7: Encode mode 2 specific data
        if (blockData.mode == 2) {
            boolean needEscape = true;
            // The difference is written only when both this and the previous block use mode 2 in
            // pass 2. A non-mode-2 block in between forces the full value.
            if (planeIndex == 2 && context.previousMode == 2) {
                // Previous block also used mode 2, encode difference
                int dcDiff = blockData.baseValue - context.previousValue;
                int mappedDiff = 0;

                // Differences -8..11 map to 1..20. Out of range, 0 is written as the marker and
                // the full value follows.
                if (dcDiff >= -8 && dcDiff <= 11) {
                    mappedDiff = dcDiff + 9;
                    needEscape = false;
                }

                Product.check(mappedDiff >= 0 && mappedDiff < 21);
                writer.write(mappedDiff, CodecTables.DELTA_TABLE, 8);
            }

            if (needEscape) {
                // Encode quotient and remainder of the base value
                int escapeBit = Product.divide(
                        blockData.baseValue,
                        Product.shiftRight(
                                context.rangeSize,
                                1
                        )
                );
                int remainder = blockData.baseValue - Product.multiply(escapeBit,
                        Product.shiftRight(
                                context.rangeSize,
                                1
                        )
                );
                Product.check(remainder < context.rangeSize / 2);
                Product.check(escapeBit < 32);

                writer.write(escapeBit, CodecTables.QUOTIENT_TABLE, 8);
                writer.write(remainder, context.remainderTable, 8);
            }

            // Updated on both paths, so the next block's difference is taken from this base.
            context.previousValue = blockData.baseValue;

            Product.check(blockData.count >= 0);

            // Constraint based on range size and component count
            Product.check(
                    (blockData.count < 34 && context.rangeSize > 8 && context.componentCount == 4)
                            || (blockData.count < 11 && context.rangeSize == 8 && context.componentCount == 4)
                            || (blockData.count < 12 && context.rangeSize > 8 && context.componentCount == 2)
                            || (blockData.count < 3 && context.rangeSize == 8 && context.componentCount == 2)
            );

            writer.write(blockData.count, context.countTable, 8);

            Product.check(blockData.shift >= 0
                    && blockData.shift < 3);
            writer.write(blockData.shift, CodecTables.SHIFT_TABLE, 8);

            // Encode per-component values, bounded by the shift
            for (int k = 0; k < context.componentCount; k++) {
                // The bound grows with shift: 8, 16 or 32 for shift 0, 1 or 2.
                Product.check(
                        blockData.nibbles[k] >= 0 &&
                                blockData.nibbles[k] < 8 << blockData.shift
                );
                writer.write(
                        blockData.nibbles[k],
                        CodecTables.NIBBLE_TABLES[blockData.shift],
                        8
                );
            }

            if (planeIndex == 0) {
                Product.check(blockData.zeroMode >= 0
                        && blockData.zeroMode < 3);
                writer.write(blockData.zeroMode, CodecTables.ZERO_TABLE, 8);
            }

            // Outside pass 0 the zero mode must be 0
            Product.check(planeIndex == 0 || blockData.zeroMode == 0);
        }

        // Step 8: Remember current mode for the next block
        context.previousMode = blockData.mode;

        // Step 9: Encode block type
        Product.check(blockData.blockType >= 0 && blockData.blockType < 4);
        writer.write(blockData.blockType, CodecTables.BLOCK_TYPE_TABLE, 8);
    }


}

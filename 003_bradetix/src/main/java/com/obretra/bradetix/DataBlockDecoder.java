/*
 * Decodes a block of up to 20 groups of 16 shorts from one bit reader in three passes. The first
 * pass reads a value per group, where 17 is an escape that adds extra low bits. The second writes
 * each group's coded data, or zeros when its value is zero. The third appends the extra low bits
 * to every value. Because all passes share the reader, the stream must hold these sections in
 * exactly this order.
 */
package com.obretra.bradetix;

/**
 * 按每组16个值解码数据块
 */
class DataBlockDecoder {

    static void decode(final BitStream reader, final short[] decoded,
                       final int input, final int output, final int size) {

        final int[] prefixTable = new int[0x14];//每组额外低位的个数

        final int[] codeLengths = new int[0x14];//每组读出的值

        // 读取后续使用的表索引
        final int prefix = reader.readBits(
                DecodeTables.INDEX_TABLE[input >> 1], 8
        );

        // 校验
        BitOps.check(true);
        //(1)读取每组的值，值为 17 时需要额外的低位


        int groups = BitOps.shr(size, 4);

        // A partial last group is only allowed for size 120: seven full groups cover 112 values,
        // so an eighth is added, and it still writes 16 values, so decoded needs room for 128.
        if (groups * 0x10 < size) {
            BitOps.check(size == 0x78);
            groups += 1;
        }

        for (int k = 0; k < groups; k++) {
            prefixTable[k] = 0;
            codeLengths[k] = reader.readBits(DecodeTables.PREFIX_TABLE[prefix], 8);

            // Each 17 read bumps the group's extra-bit count and reads again; the middle argument
            // becomes 1 once the count reaches 10.
            while (codeLengths[k] == 0x11) {
                prefixTable[k]++;

                codeLengths[k] = reader.readBits(
                        DecodeTables.PREFIX_TABLE[0x9],
                        prefixTable[k] == 0xa ? 1 : 0, 8
                );
            }
        }

        //(2)输出每组的数据
        for (int k = 0; k < groups; k++) {
            if (codeLengths[k] > 0) {
                HuffmanDecoder.decode(decoded, BitOps.multiply(k, 0x10),
                        reader, codeLengths[k]);
            } else {
                ShortFiller.fill(decoded, (short) 0, BitOps.multiply(k, 0x10), 0x10);
            }
        }

        for (int k = 0; k < groups; k++) {
            if (prefixTable[k] > 0) {
                final int m = prefixTable[k];
                final int offset = BitOps.multiply(k, 0x10);

                for (int l = 0; l < 0x10; l++) {
                    int delta = decoded[offset + l];

                    // 将先前的结果左移一位，再加上读出的低位
                    for (int n = 0; n < m; n++) {
                        // Example: a decoded 5 with two extra bits, 1 then 0, becomes 11 and then
                        // 22 before being cut back to a short.
                        delta = BitOps.shl(delta, 1) + reader.readBits(
                                DecodeTables.EXTRA_BITS, 8
                        );
                    }

                    decoded[offset + l] = (short) delta;
                }

                // 在高位记录额外低位的个数
                codeLengths[k] |= m << 0x5;
            }
        }
        //(3)写出数据区块
        BlockWriter.write(reader, decoded, size, input, output, codeLengths);
    }
}

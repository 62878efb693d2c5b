/*
 * Fixed-point routines that turn 16-bit or 32-bit sample buffers into scaled lag sums and report
 * how far those sums were shifted. computeLpc clamps the order and delegates to levinsonRecursion.
 * levinsonStep repeats that work on int samples after optionally weighting the buffer edges with
 * earlier coefficients. autocorrelate instead runs samples through a chained filter and
 * accumulates long sums. Callers supply an output array of at least order + 1 entries and must
 * read the returned or stored shift alongside it.
 */
package com.obretra.bradetix;

class LpcEncoder {
    private static final int SHIFT_BITS = 14;

    private static final int SCALE_OFFSET = 10;

    /**
     * The order actually used is clampIndex(length, order) - 1, and the shift comes back through
     * outShift.
     */
    static void computeLpc(int[] result, IntRef outShift, short[] input, int length, int order) {
        int boost = levinsonRecursion(input, result, GaloisField.clampIndex(length, order) - 1, length);

        outShift.value = boost;
    }

    static int levinsonRecursion(short[] input, int[] lpcs, int order, int length) {
        short[] src = input;
        short[] tmp = new short[length];

        GaloisField.check(length > 0);

        // 统计数组中所有偶数索引和奇数索引元素的平方和，压缩、调整
        int i;
        // Starting at 1 + length * 128 keeps the total nonzero even for all-zero input; for length
        // 160 it starts at 20481.
        int sum = 1 + (length << 7);
        // 如果数组长度是奇数（二进制第 0 位为 1），先处理第一个元素
        if ((length & 1) != 0) {
            // 平方
            int squared = GaloisField.multiply(src[0], src[0]);
            // 右移 9 位（相当于除以 512）
            sum += GaloisField.shiftRight(squared, 9);
        }
        // 跳过第一个元素（如果奇数长度），从偶数索引开始遍历
        for (i = length & 1; i < length; i += 2) {
            // 平方后右移 9 位，将当前偶数索引的结果加入 sum
            sum += GaloisField.shiftRight(GaloisField.multiply(src[i], src[i]), 9);
            // 计算奇数索引的平方值（右移9位），累加到 sum 中
            sum += GaloisField.shiftRight(GaloisField.multiply(src[i+1], src[i+1]), 9);
        }

        // Integer division truncates toward zero: an ilog2 of 25 gives (25 - 30 + 10) / 2 = 2,
        // while 18 gives -1, which the else branch turns into 0.
        int shift = (GaloisField.ilog2(sum) - 30 + SCALE_OFFSET) / 2;

        // 如果 shift 大于 0，对输入数据进行缩放
        if (shift > 0) {
            for (i = 0; i < length; i++) {
                // 按 shift 缩小 src[i]，结果存入 tmp[i]
                tmp[i] = (short) GaloisField.scaleDown(src[i], shift);
            }
            src = tmp;
        } else {
            // 如果 shift <= 0，缩放因子设置为 0
            shift = 0;
        }

        // The block routine is given only length - order as its span, so the loop below supplies,
        // for each lag i, the products with n from i + length - order to length - 1; with length
        // 10, order 2 and lag 1 that is just n = 9.
        BlockAccumulator.processShortBlocks(src, src, lpcs, length - order, order + 1);

        // 补上尾部各阶滞后的乘积累加
        for (i = 0; i <= order; i++) {
            int delta = 0;
            for (int n = i + length - order; n < length; n++) {
                delta = GaloisField.multiplyAccumulate(delta, src[n], src[n - i]);
            }
            lpcs[i] += delta;
        }

        // Each product combines two samples that both carry the scale shift, so the sums carry
        // twice that shift.
        int shiftFinal = 2 * shift;
        // shift is never negative here, so this branch runs only without scaling, when -shiftFinal
        // is 0 and one unit is added to lag 0.
        if (shiftFinal <= 0) {
            // 零滞后项加上 1 << -shiftFinal
            lpcs[0] += GaloisField.shiftLeft(1, -shiftFinal);
        }

        // 规范化零滞后项的大小
        if (lpcs[0] < (1 << 28)) {
            // 结果过小，整体左移
            int keep = 29 - GaloisField.leadingZeros((long) lpcs[0]);
            // Both normalising branches move every lag by the same number of bits, so the ratios
            // to lag 0 are unchanged, and they record that count in shiftFinal: a left move is
            // subtracted, a right move added.
            for (i = 0; i <= order; i++) {
                lpcs[i] = GaloisField.shiftLeft(lpcs[i], keep);
            }
            shiftFinal -= keep;
        } else if (lpcs[0] >= (1 << 29)) {
            // 结果过大，整体右移 1 或 2 位
            int keep = 1;
            if (lpcs[0] >= (1 << 30)) {
                keep++;
            }
            for (i = 0; i <= order; i++) {
                lpcs[i] = GaloisField.shiftRight(lpcs[i], keep);
            }
            shiftFinal += keep;
        }

        return shiftFinal;
    }

    /**
     * Int-sample counterpart of levinsonRecursion with the same scaling and normalisation; when
     * prevOrder is above zero it works on a copy whose first and last prevOrder samples are
     * multiplied by prevLpcs, one entry serving both ends.
     */
    static int levinsonStep(int[] input, int[] resultLpcs, int[] prevLpcs, int prevOrder, int order, int length) {
        int[] dataArray = input;
        int[] src = new int[length];

        GaloisField.check(length > 0);
        GaloisField.check(prevOrder >= 0);

        int i;

        if (prevOrder == 0) {
            dataArray = input;
        } else {
            // 复制输入数据
            for (i = 0; i < length; i++) {
                src[i] = input[i];
            }

            // 用 prevLpcs 对首尾 prevOrder 个样本加权
            for (i = 0; i < prevOrder; i++) {
                src[i] = GaloisField.fixedMultiply(input[i], prevLpcs[i]);
                // With length 8 and prevOrder 2, indices 0 and 7 use prevLpcs[0], and indices 1
                // and 6 use prevLpcs[1].
                src[length - i - 1] = GaloisField.fixedMultiply(input[length - i - 1], prevLpcs[i]);
            }

            dataArray = src;
        }

        // 统计所有元素的平方和（各自右移 9 位），用于确定缩放量
        int shift = 1 + (length << 7);
        if ((length & 1) != 0) {
            shift += GaloisField.shiftRight(GaloisField.multiplyInt(dataArray[0], dataArray[0]), 9);
        }
        for (i = (length & 1); i < length; i += 2) {
            shift += GaloisField.shiftRight(GaloisField.multiplyInt(dataArray[i], dataArray[i]), 9) + GaloisField.shiftRight(GaloisField.multiplyInt(dataArray[i + 1], dataArray[i + 1]), 9);
        }

        shift = (GaloisField.ilog2(shift) - 30 + SCALE_OFFSET) / 2;

        if (shift > 0) {
            for (i = 0; i < length; i++) {
                // 按 shift 缩小 dataArray[i]，结果存入 src[i]
                src[i] = GaloisField.scaleDown(dataArray[i], shift);
            }
            // 使用缩放后的数据
            dataArray = src;
        } else {
            // 如果 shift <= 0，缩放因子设置为 0
            shift = 0;
        }

        BlockAccumulator.processIntBlocks(dataArray, dataArray, resultLpcs, length - order, order + 1);

        // 补上尾部各阶滞后的乘积累加
        for (i = 0; i <= order; i++) {
            int sum = 0;
            for (int n = i + length - order; n < length; n++) {
                sum = GaloisField.multiplyAccumulate(sum, dataArray[n], dataArray[n - i]);
            }
            resultLpcs[i] += sum;
        }

        int resultShift = 2 * shift;

        if (resultShift <= 0) {
            // 零滞后项加上 1 << -resultShift
            resultLpcs[0] += GaloisField.shiftLeft(1, -resultShift);
        }

        // 规范化零滞后项的大小
        if (resultLpcs[0] < (1 << 28)) {
            // 结果过小，整体左移
            int bits_to_keep = 29 - GaloisField.leadingZeros((long) resultLpcs[0]);
            for (i = 0; i <= order; i++) {
                resultLpcs[i] = GaloisField.shiftLeft(resultLpcs[i], bits_to_keep);
            }
            resultShift -= bits_to_keep;
        } else if (resultLpcs[0] >= (1 << 29)) {
            // 结果过大，整体右移 1 或 2 位
            int bits_to_lose = 1;
            if (resultLpcs[0] >= (1 << 30)) {
                bits_to_lose++;
            }
            for (i = 0; i <= order; i++) {
                resultLpcs[i] = GaloisField.shiftRight(resultLpcs[i], bits_to_lose);
            }
            resultShift += bits_to_lose;
        }

        return resultShift;
    }

    /**
     * Each sample, scaled by SHIFT_BITS, passes through a chain of order stages taken two at a
     * time. Each stage's new value comes from computeDelta on its old state, the next stage's
     * state and scale. The arrays of 17 limit order to at most 16.
     */
    static void autocorrelate(int[] buffer, IntRef shiftRef, short[] input, int scale, int length, int order) {
        // 各阶累加结果
        long[] phi = new long[17];
        // 滤波器状态
        int[] _S3 = new int[17];
        // 阶数必须为偶数
        GaloisField.check((order & 1) == 0);
        GaloisField.check(true);
        for (int idx = 0; idx < length; idx++) {
            int sn = GaloisField.scaleSample(input[idx], SHIFT_BITS);

            // 每次处理两阶
            for (int i = 0; i < order; i += 2) {
                int delay1 = GaloisField.computeDelta(_S3[i], _S3[i + 1] - sn, scale);
                _S3[i] = sn;
                // _S3[0] was just set to the current scaled sample at i = 0, so each phi[k] sums
                // products of that sample with stage k's value.
                phi[i] += GaloisField.roundShiftLong(GaloisField.multiplyLong(sn, _S3[0]), 24 - 6);
                sn = GaloisField.computeDelta(_S3[i + 1], _S3[i + 2] - delay1, scale);
                _S3[i + 1] = delay1;
                phi[i + 1] += GaloisField.roundShiftLong(GaloisField.multiplyLong(delay1, _S3[0]), 24 - 6);
            }

            _S3[order] = sn;
            phi[order] += GaloisField.roundShiftLong(GaloisField.multiplyLong(sn, _S3[0]), 24 - 6);
        }

        // 按 phi[0] 的量级确定输出移位
        int density = GaloisField.clamp(GaloisField.log2(phi[0]) - 35, -22, 20);
        // Density is clamped to [-22, 20], so the shift stays within [-30, 12]. If log2(phi[0]) is
        // 40, density is 5, the shift is -15 and every phi is shifted left by 5.
        shiftRef.value = -(density + SCALE_OFFSET);
        GaloisField.check(shiftRef.value >= -30 && shiftRef.value <= 12);
        if (density >= 0) {
            for (int n = 0; n < order + 1; n++) {
                buffer[n] = (int) (phi[n] << density);
            }
        } else {
            for (int n = 0; n < order + 1; n++) {
                buffer[n] = (int) GaloisField.roundShiftLong(phi[n], -density);
            }
        }

        GaloisField.check(phi[0] >= 0);
    }
}

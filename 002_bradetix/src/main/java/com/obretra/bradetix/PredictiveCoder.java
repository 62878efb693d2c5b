/*
 * Fixed-point helpers that turn sample blocks into per-sub-frame energies with separate exponents,
 * and that solve for one clamped coefficient. Both lean on GaloisField for logs, shifts, products
 * and checks, and pass intermediate results through IntRef holders.
 */
package com.obretra.bradetix;

class PredictiveCoder {

    // 按子帧计算能量与对应的指数，再用 paramSquaredLogSum 对结果做归一化。
    // frameCount 必须为偶数，每两个子帧共用 parameters 中的一组参数。
    static void encodeFrames(final int[] output, final int[] floquetExponentsLogs,
                             final short[] samples, final short[][] parameters,
                             final int[] paramSquaredLogSum, final int modelOrder,
                             final int frameCount, final int order) {
        int reduceShift = 0;
        // Each sub-frame spans m entries, and p holds one pair of them: order=2, modelOrder=10
        // gives m=12 and p of length 24.
        final int m = order + modelOrder;
        final short[] p = new short[2 * m];
        int off = 0;
        final IntRef shiftRef = new IntRef(0);
        final IntRef energyRef = new IntRef(0);

        // 帧数必须为偶数
        GaloisField.require((frameCount >> 1) * 2 == frameCount);

        // 每次处理两个子帧
        final int frameCountBy2 = frameCount >> 1;
        for (int numFrame = 0; numFrame < frameCountBy2; numFrame++) {
            ShortCopier.copy(p, 0, samples, off, parameters[numFrame], 0, 2 * m, order);
            // Sub-frame 0 is read from index order and sub-frame 1 from order+m, each over
            // modelOrder entries; with the numbers above, that is indices 2 and 14.
            int shift = order;

            for (int subFrame = 0; subFrame < 2; subFrame++) {
                FixedPointSum.accumulateSamples(energyRef, shiftRef, p, shift, modelOrder);

                output[numFrame * 2 + subFrame] = energyRef.value;
                // The exponent is stored negated, so later additions in the normalization loop
                // adjust it directly.
                floquetExponentsLogs[numFrame * 2 + subFrame] = 0 - shiftRef.value;

                shift += m;
            }

            // Pair k starts at k*2*m in samples, so samples must supply frameCount*m entries.
            off += 2 * m;
        }

        // 归一化每个子帧的能量与指数
        for (int l = 0; l < frameCount; l++) {
            final int divideResult2 = GaloisField.log(output[l]) - 1;
            final int divideResult = GaloisField.log(paramSquaredLogSum[l]) - 1;
            reduceShift = GaloisField.reduce(paramSquaredLogSum[l], divideResult);
            // The parameter term is squared here, which is why its log shift is counted twice in
            // the exponent below; the two 32s balance the two products.
            output[l] = GaloisField.multiply(GaloisField.multiply(reduceShift, reduceShift), GaloisField.reduce(output[l], divideResult2));
            floquetExponentsLogs[l] += divideResult2 + 2 * divideResult - 32 - 32;
        }
    }


    // 由样本与 hankel、vandermonde 数据计算一个定点系数，结果至少为 1。
    // order 取值为 0 到 16，precision 取值为 1 到 15。
    static int solveCoefficients(short[] samples, int startOffset,
                                 int[] hankel, int hankelOffset,
                                 int[] vandermonde, int m, int order,
                                 int precision) {
        final int[] b = new int[order];

        GaloisField.require(order >= 0);
        GaloisField.require(order <= 16);
        GaloisField.require(precision > 0);
        GaloisField.require(precision < 16);


        // i is the working shift; precision 12 gives i=4.
        final int b0 = 16 - precision;
        int i = b0;

        // 累加样本的无符号值
        int unsigned_sum = 0;
        for (int o = startOffset; o < startOffset + order; o++) {
            unsigned_sum = GaloisField.add(unsigned_sum, GaloisField.toUnsigned(samples[o]));
        }
        final int mul_result_x = order;
        // The log of the unsigned sample sum sets how much of the shift budget i is already used.
        final int mul_result_x_log = GaloisField.log(unsigned_sum) - 17;
        final int mul_result_y_rem = GaloisField.subtract(i, mul_result_x_log);
        // Reads the first and last entries of the order-by-order block at hankelOffset, combines
        // their sum with the sample sum, and scales by order.
        final int diagProduct = GaloisField.mulInt(mul_result_x, GaloisField.shiftLeft(GaloisField.ratio(GaloisField.add(hankel[hankelOffset], hankel[hankelOffset + mul_result_x * mul_result_x - 1]), unsigned_sum), 4));
        final int diagLog = GaloisField.log(diagProduct) - 5;
        final int headroom = GaloisField.subtract(mul_result_y_rem, diagLog);

        // 按求得的位移缩放样本
        final int normShift = GaloisField.normalize(headroom, 0);
        for (int j = 0; j < order; j++) {
            b[j] = GaloisField.mulShift(samples[startOffset + j], normShift);
            GaloisField.require(GaloisField.toUnsigned(b[j]) <= 32768);
        }

        // Keeping i in step with the shift applied to b lets scaledM and the final divide use the
        // same scale.
        i -= normShift;

        // 累加 vandermonde 与缩放后样本的乘积
        unsigned_sum = 0;
        for (int j = 0; j < order; j++) {
            unsigned_sum = GaloisField.accumulate(unsigned_sum, vandermonde[j], b[j]);
        }
        final int scaledM = GaloisField.shiftLeft(m, 1 + i);
        int hankel_sum = unsigned_sum;

        // This numerator is m at scale 1+i minus the vandermonde-weighted sum of the scaled
        // samples.
        final int shift_result = scaledM - hankel_sum;

        // 计算 b 关于 hankel 矩阵的二次型
        final int y_basic = 0;
        hankel_sum = y_basic;
        // Only the upper triangle k > j of each row is read, and the diagonal entry is doubled
        // before it is weighted by b[j] twice.
        for (int j = 0; j < order; j++) {
            final int y_result = 0;
            final int base = hankelOffset + j * order;
            final int sub_result = y_result;
            int hb = sub_result;
            for (int k = j + 1; k < order; k++) {
                hb = GaloisField.accumulate(hb, hankel[base + k], b[k]);
            }

            hankel_sum = GaloisField.accumulate(hankel_sum, GaloisField.accumulate(hb, GaloisField.shiftLeft(hankel[base + j], 1), b[j]), b[j]);
        }

        final int nextShift = i + 1;
        final int result = GaloisField.divide(shift_result, hankel_sum, i);
        int coefficient = 0;

        // The clamp makes the coefficient at least 1 and caps large quotients before the final
        // shift by i+1; with i=4, any result above Integer.MAX_VALUE>>6 = 33554431 becomes
        // Integer.MAX_VALUE>>1.
        if (result < 1) {
            coefficient = 1;
        } else {
            if (result > (Integer.MAX_VALUE >> (i + 2))) {
                coefficient = (Integer.MAX_VALUE >> 1);
            } else {
                coefficient = GaloisField.mulShift(result, nextShift);
            }
        }

        return coefficient;
    }
}

package com.obretra.bradetix;

import org.joml.Vector3f;

/**
 * 抽象类 KeyFrame
 */
public abstract class KeyFrame {
    /**
     * Start, length and end are fixed at construction; end is always start plus length.
     */
    protected final double start;
    protected final double length;
    protected final double end;

    /**
     * 提供目标向量的表达式
     */
    protected final VectorComposer composer;

    /**
     * 构造函数，初始化KeyFrame实例
     *
     * @param start        起始位置 double类型
     * @param length       长度，终点为起点加长度 double类型
     * @param interpolator 提供目标向量的表达式
     */
    public KeyFrame(double start, double length, VectorComposer interpolator) {
        this.start = start;
        this.length = length;
        // Example: start 2.0 with length 0.5 gives end 2.5; a negative length gives an end before
        // the start.
        this.end = start + length;
        this.composer = interpolator;
    }

    public double getStart() {
        return start;
    }

    public double getLength() {
        return length;
    }

    public double getEnd() {
        return end;
    }

    /**
     * 返回一个根据上下文和比例计算出的三维向量。
     *
     * @param context 上下文环境，提供计算所需的信息
     * @param ratio 比例，影响向量的计算结果
     * @return 计算出的三维向量
     */
    public abstract Vector3f getOffset(ActionContext<?> context, double ratio);

    /**
     * 在起始向量与目标向量之间按进度插值。
     * <p>
     * 进度接近1时直接返回目标向量；未设置标志且进度接近0时直接返回起始向量。
     *
     * @param context        生成目标向量所需的上下文信息。
     * @param fallbackVector 插值的起始向量。
     * @param useFallback    为true时跳过接近0的判断，并以float精度插值。
     * @param progress       插值进度（0到1）。
     * @return 插值结果向量。
     */
    public Vector3f evaluate(ActionContext<?> context, Vector3f fallbackVector, boolean useFallback, double progress) {
        // Without the flag, progress below 1e-5 returns the fallback instance itself and skips
        // evaluating the interpolator.
        if (!useFallback) {
            // Example: progress 0.5 blends halfway, and 0.999995 counts as one and returns the
            // target.
            if (isNearZero(progress)) {
                return fallbackVector;
            } else if (isNearOne(progress)) {
                // The composer result is returned as computed, with no blending.
                return this.composer.compose(context);
            } else {
                // The lerp here takes the double progress, while the flagged branch below casts
                // progress to float.
                return InterpolationUtil.lerp(progress, fallbackVector, this.composer.compose(context));
            }
        } else if (isNearOne(progress)) {
            return this.composer.compose(context);
        } else {
            // This path has no near-zero shortcut, so even progress 0 evaluates the composer and
            // goes through lerp.
            return InterpolationUtil.lerp((float) progress, fallbackVector, this.composer.compose(context));
        }
    }

    /**
     * 判断给定的double值是否接近零。
     *
     * @param value 需要判断的double值
     * @return 如果double值小于1.0E-5，则返回true；否则返回false。
     */
    protected static boolean isNearZero(double value) {
        // Negative values count as near zero too, because only an upper bound is checked.
        return value < 1.0E-5d;
    }

    /**
     * 判断一个double值是否接近1.0。
     * <p>
     * 该方法用于检查给定的double值是否大于0.99999。
     *
     * @param value 需要检查的double值。
     * @return 如果值大于0.99999，则返回true；否则返回false。
     */
    protected static boolean isNearOne(double value) {
        // Progress over 1 also returns the target unchanged, so results never extrapolate past it.
        return value > 0.99999d;
    }

}

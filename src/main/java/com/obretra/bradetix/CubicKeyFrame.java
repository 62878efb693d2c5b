package com.obretra.bradetix;

import org.joml.Vector3f;

/**
 * A keyframe whose value between the two end ranges follows a Catmull-Rom curve through four
 * sources; near zero it gives the second source, near one the end source.
 */
public class CubicKeyFrame extends KeyFrame {

    /**
     * The first keyframe source is kept here because the parent only stores the second source; it
     * is read only on the interpolation path.
     */
    private final VectorComposer firstSource;

    /**
     * 中间关键帧位置源
     */
    private final VectorComposer middleSource;

    /**
     * 第三关键帧位置源
     */
    private final VectorComposer lateSource;

    /**
     * 结束位置源
     */
    private final VectorComposer endSource;

    /**
     * Sources come in curve order: first, second, middle, late, end. Interpolation uses the first
     * four, and the end source is used only near one.
     */
    public CubicKeyFrame(double recordTime, double originTime, VectorComposer firstSource, VectorComposer secondSource, VectorComposer middleSource, VectorComposer lateSource, VectorComposer endSource) {
        // The second source goes to the parent as its own position source, and the first-range
        // branch of getOffset returns it directly.
        super(recordTime, originTime, secondSource);
        this.firstSource = firstSource;
        this.middleSource = middleSource;
        this.lateSource = lateSource;
        this.endSource = endSource;
    }

    /**
     * 采样位置
     *
     * @param elapsed 经过的时间
     */
    @Override
    public Vector3f getOffset(ActionContext<?> holder, double elapsed) {
        // 如果经过的时间在第一记录时间范围内，使用第二源的值
        if (isNearZero(elapsed)) {
            // The first-range check runs before the second-range one, so if both ranges ever
            // overlap, the second source wins.
            return this.composer.compose(holder);
        }

        // 如果经过的时间在第二记录时间范围内，使用结束源的值
        if (isNearOne(elapsed)) {
            // Past the second range the end source is returned as is, with no blending toward it.
            return this.endSource.compose(holder);
        }

        // 否则进行插值
        return InterpolationUtil.catmullRom(
                elapsed,
                this.firstSource.compose(holder),
                this.composer.compose(holder),
                this.middleSource.compose(holder),
                this.lateSource.compose(holder));
    }
}

package com.obretra.bradetix;

import net.minecraft.util.math.vector.Vector3f;

public class PoseBlendingTransform extends PoseSource {

    /**
     * The first keyframe source is kept here because the parent only stores the second source; it
     * is read only on the interpolation path.
     */
    private final PositionSource firstSource;

    /**
     * 中间关键帧位置源
     */
    private final PositionSource middleSource;

    /**
     * 第三关键帧位置源
     */
    private final PositionSource lateSource;

    /**
     * 结束位置源
     */
    private final PositionSource endSource;

    public PoseBlendingTransform(double recordTime, double originTime, PositionSource firstSource, PositionSource secondSource, PositionSource middleSource, PositionSource lateSource, PositionSource endSource) {
        // The second source goes to the parent as its own position source, and the first-range
        // branch of samplePosition returns it directly.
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
    public Vector3f samplePosition(ValueWrapper<?> holder, double elapsed) {
        // 如果经过的时间在第一记录时间范围内，使用第二源的值
        if (inFirstRange(elapsed)) {
            // The first-range check runs before the second-range one, so if both ranges ever
            // overlap, the second source wins.
            return this.secondSource.getPosition(holder);
        }

        // 如果经过的时间在第二记录时间范围内，使用结束源的值
        if (inSecondRange(elapsed)) {
            // Past the second range the end source is returned as is, with no blending toward it.
            return this.endSource.getPosition(holder);
        }

        // 否则进行插值
        return PositionInterpolator.interpolate(
                elapsed,
                this.firstSource.getPosition(holder),
                this.secondSource.getPosition(holder),
                this.middleSource.getPosition(holder),
                this.lateSource.getPosition(holder));
    }
}

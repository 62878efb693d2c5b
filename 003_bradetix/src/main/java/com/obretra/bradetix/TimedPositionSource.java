/*
 * Chooses a position source by time: fallback while the base interval, built with start 0 and the
 * given duration, is active, otherwise primary.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

/**
 * 位置来源：在时间区间内使用 fallback，否则使用主来源
 */
public class TimedPositionSource extends AbstractInterpolator {
    private final ValueProvider fallback;

    public TimedPositionSource(double duration, ValueProvider primary, ValueProvider fallback) {
        super(0.0, duration, primary);
        this.fallback = fallback;
    }

    @Override
    public Vector3f getPosition(ModelTarget<?> target, double time) {
        if (isActive(time)) {
            return fallback.getPosition(target);
        }
        return primary.getPosition(target);
    }
}

package com.obretra.bradetix;

import org.joml.Vector3f;

/**
 * One segment of a bone channel, from start to start plus length. getOffset takes the progress
 * through the segment (0 at its start, 1 at its end) and gives the channel's vector there.
 */
public abstract class KeyFrame {
    protected final double start;
    protected final double length;
    protected final double end;
    protected final VectorComposer composer;

    public KeyFrame(double start, double length, VectorComposer composer) {
        this.start = start;
        this.length = length;
        this.end = start + length;
        this.composer = composer;
    }

    public double getStart() {
        return this.start;
    }

    public double getLength() {
        return this.length;
    }

    public double getEnd() {
        return this.end;
    }

    public abstract Vector3f getOffset(ActionContext<?> context, double time);

    /**
     * Blends from the given vector toward this segment's first value; progress near 1 gives the
     * value itself. Without the flag, progress near 0 gives the given vector unchanged.
     */
    public Vector3f evaluate(ActionContext<?> context, Vector3f offset, boolean negated, double progress) {
        if (!negated && isAtStart(progress)) {
            return offset;
        }
        if (isAtEnd(progress)) {
            return this.composer.compose(context);
        }
        return InterpolationUtil.lerp(progress, offset, this.composer.compose(context));
    }

    /**
     * The segment has reached its end.
     */
    protected static boolean isActive(double progress) {
        return isAtEnd(progress);
    }

    protected static boolean isAtStart(double progress) {
        return progress < 1.0E-5;
    }

    protected static boolean isAtEnd(double progress) {
        return progress > 0.99999;
    }
}

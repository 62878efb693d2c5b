package com.obretra.bradetix;

import org.joml.Vector3f;

/**
 * Catmull-Rom segment between the previous and the next keypoint, shaped by the keypoints on
 * either side of them.
 */
public class CubicKeyFrame extends KeyFrame {
    private final VectorComposer before;
    private final VectorComposer target;
    private final VectorComposer after;
    private final VectorComposer endValue;

    public CubicKeyFrame(double start, double length, VectorComposer before, VectorComposer from,
                         VectorComposer target, VectorComposer after, VectorComposer endValue) {
        super(start, length, from);
        this.before = before;
        this.target = target;
        this.after = after;
        this.endValue = endValue;
    }

    @Override
    public Vector3f getOffset(ActionContext<?> context, double time) {
        if (isAtStart(time)) {
            return composer.compose(context);
        }
        if (isAtEnd(time)) {
            return endValue.compose(context);
        }
        return InterpolationUtil.catmullRom(time, before.compose(context), composer.compose(context),
                target.compose(context), after.compose(context));
    }
}

/*
 * Samples a 3D position along a cubic Bézier curve between startTime and endTime. Before the range
 * it returns the start keyframe and after the range the fourth keyframe. Inside the range it
 * passes the first, start, second and third providers' values to BezierMath.cubicBezier.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public class CubicBezierPath extends AbstractInterpolator {
    private final ValueProvider firstKeyframe;
    private final ValueProvider secondKeyframe;
    private final ValueProvider thirdKeyframe;
    private final ValueProvider fourthKeyframe;

    public CubicBezierPath(
            double startTime,
            double endTime,
            ValueProvider firstKeyframe,
            ValueProvider startKeyframe,
            ValueProvider secondKeyframe,
            ValueProvider thirdKeyframe,
            ValueProvider fourthKeyframe
    ) {
        // The superclass stores the start keyframe, and samplePosition reads that inherited field.
        super(startTime, endTime, startKeyframe);
        this.firstKeyframe = firstKeyframe;
        this.secondKeyframe = secondKeyframe;
        this.thirdKeyframe = thirdKeyframe;
        this.fourthKeyframe = fourthKeyframe;
    }

    @Override
    public Vector3f samplePosition(ModelTarget<?> target, double t) {
        if (isBeforeStart(t)) {
            return startKeyframe.getValue(target);
        } else if (isAfterEnd(t)) {
            return fourthKeyframe.getValue(target);
        } else {
            // t is passed as given and is not rescaled to startTime..endTime here.
            return BezierMath.cubicBezier(
                    t,
                    firstKeyframe.getValue(target),
                    startKeyframe.getValue(target),
                    secondKeyframe.getValue(target),
                    thirdKeyframe.getValue(target)
            );
        }
    }
}

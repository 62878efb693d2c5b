/*
 * Builds one curve segment per control-point index, using either straight-line or Catmull-Rom
 * interpolation through the shared buildKeyFrame signature. Index 0 gives a plain key frame at the
 * first point, and each later index spans from the previous point to its own.
 */
package com.obretra.bradetix;

import java.util.List;

public interface KeyFrameBuilder {
    KeyFrameBuilder linearBuilder = KeyFrameBuilder::createLinearKeyFrame;
    KeyFrameBuilder catmullRomBuilder = KeyFrameBuilder::createCatmullRomKeyFrame;

    KeyFrameCurve buildKeyFrame(List<ControlPoint> controlPoints, int index);

    /**
     * The list must not be empty, since get(0) throws on an empty list.
     */
    static KeyFrame createFirstKeyFrame(List<ControlPoint> controlPoints) {
        ControlPoint first = controlPoints.get(0);
        return new KeyFrame(first.getTime(), first.getValue(), first.getTangent());
    }

    static KeyFrameCurve createLinearKeyFrame(List<ControlPoint> controlPoints, int index) {
        if (index == 0) {
            return createFirstKeyFrame(controlPoints);
        }
        ControlPoint prev = controlPoints.get(index - 1);
        ControlPoint curr = controlPoints.get(index);
        // The segment starts at the previous point's time and lasts until this point, so times 2
        // and 5 give start 2 and duration 3.
        return new LinearKeyFrameCurve(prev.getTime(), curr.getTime() - prev.getTime(), prev.getTangent(), curr.getValue(), curr.getTangent());
    }

    static KeyFrameCurve createCatmullRomKeyFrame(List<ControlPoint> controlPoints, int index) {
        if (index == 0) {
            return createFirstKeyFrame(controlPoints);
        }
        // Neighbouring points are clamped to the ends of the list
        ControlPoint p0 = controlPoints.get(Math.max(0, index - 2));
        ControlPoint p1 = controlPoints.get(index - 1);
        ControlPoint p2 = controlPoints.get(index);
        // With four points, index 1 takes p0 from point 0, the same point as p1, and index 3 takes
        // p3 from point 3, the same point as p2.
        ControlPoint p3 = controlPoints.get(Math.min(controlPoints.size() - 1, index + 1));
        return new CatmullRomKeyFrameCurve(p1.getTime(), p2.getTime() - p1.getTime(), p0.getTangent(), p1.getTangent(), p2.getValue(), p3.getValue(), p2.getTangent());
    }
}

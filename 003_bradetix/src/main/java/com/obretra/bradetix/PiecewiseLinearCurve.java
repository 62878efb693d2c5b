/*
 * Curve built from matching time and value arrays, joining each pair of consecutive points with a
 * straight segment. Times are multiplied by 20 and values stored as one minus the input. A
 * SegmentIndex keyed on each segment's end finds the segment for a time, and valueAt interpolates
 * within it, clamping to the segment's endpoints.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

public class PiecewiseLinearCurve implements Curve {

    private final List<Segment> segments;
    private final SegmentIndex<Segment> index;

    public PiecewiseLinearCurve(float[] tValues, float[] vValues) {
        // n points give n-1 segments, and vValues must have at least as many entries as tValues.
        List<Segment> segments = new ReferenceArrayList<>(tValues.length - 1);
        for (int i = 0; i < tValues.length - 1; i++) {
            // times are scaled by 20, values are inverted
            double t1 = tValues[i] * 20;
            double v1 = 1.0f - vValues[i];

            double t2 = tValues[i + 1] * 20;
            double v2 = 1.0f - vValues[i + 1];

            segments.add(new Segment(t1, t2, v1, v2));
        }

        this.segments = segments;
        this.index = new SegmentIndex<>(segments, 0.0f, s -> s.end);
    }

    private PiecewiseLinearCurve(List<Segment> segments) {
        this.segments = segments;
        this.index = new SegmentIndex<>(segments, 0.0f, s -> s.end);
    }

    @Override
    public double valueAt(double t) {
        final Segment segment = index.find(t);
        // Times before the found segment return its start value, and times past it return its end
        // value, so the curve is flat outside its range.
        if (t <= segment.start) return segment.startValue;
        if (t >= segment.end) return segment.startValue + segment.valueDelta;

        // For a segment from 10 to 30 with values 0.75 to 0.25, t=20 gives u=0.5 and a value of
        // 0.75 + (-0.5 × 0.5) = 0.5.
        double u = (t - segment.start) / segment.length;
        return segment.startValue + segment.valueDelta * u;
    }

    @Override
    public double getLength() {
        return index.getLength();
    }

    public PiecewiseLinearCurve copy() {
        // Reuses the segment list, which is never changed after construction, and builds a new
        // index over it.
        return new PiecewiseLinearCurve(this.segments);
    }

    @Override
    public Curve duplicate() {
        return this.copy();
    }

    private static class Segment {

        public final double start, length, end;
        public final double startValue, valueDelta;

        /**
         * start2 and end2 are the values at start and end, stored as a start value and a delta for
         * interpolation.
         */
        public Segment(double start, double end, double start2, double end2) {
            this.start = start;
            this.length = end - start;
            this.end = end;
            this.startValue = start2;
            this.valueDelta = end2 - start2;
        }
    }
}

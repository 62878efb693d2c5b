/*
 * Builds a linear piecewise curve from keyframe timestamps and values, storing one segment per
 * adjacent pair and locating the segment for a given time through a SegmentIndex keyed on each
 * segment's end.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

public class PiecewiseCurve implements Curve {

    private final List<Segment> segments;
    private final SegmentIndex<Segment> segmentIndex;

    public PiecewiseCurve(float[] timestamps, float[] values) {
        // n timestamps give n-1 segments, and values is read up to index n-1, so it needs at least
        // n entries.
        List<Segment> segments = new ReferenceArrayList<>(timestamps.length - 1);
        for (int i = 0; i < timestamps.length - 1; i++) {
            // Times are scaled by 20 and values inverted: timestamps 0 and 0.5 with values 0 and 1
            // give a segment from 0 to 10 that falls from 1 to 0.
            segments.add(new Segment(timestamps[i] * 20, timestamps[i + 1] * 20, 1 - values[i], 1 - values[i + 1]));
        }
        this.segments = segments;
        this.segmentIndex = new SegmentIndex<>(segments, 0.0, it -> it.end);
    }

    /**
     * Shares the segment list, which nothing changes after construction, and builds a new index
     * over it.
     */
    private PiecewiseCurve(List<Segment> segments) {
        this.segments = segments;
        this.segmentIndex = new SegmentIndex<>(segments, 0.0, it -> it.end);
    }

    @Override
    public double evaluate(double t) {
        Segment segment = segmentIndex.find(t);
        // Times before the found segment clamp to its start value, and times past its end clamp to
        // its end value.
        if (t <= segment.start) {
            return segment.startValue;
        }
        if (t >= segment.end) {
            return segment.startValue + segment.valueDelta;
        }
        // For a segment from 0 to 10 valued 1 to 0, t = 4 gives k = 0.4 and 1 + (-1 × 0.4) = 0.6.
        double k = (t - segment.start) / segment.length;
        return segment.startValue + segment.valueDelta * k;
    }

    public PiecewiseCurve duplicate() {
        return new PiecewiseCurve(this.segments);
    }

    @Override
    public Curve copy() {
        return duplicate();
    }

    @Override
    public double getLength() {
        // Length comes from the index's max key, which is built from segment ends in the scaled
        // time.
        return this.segmentIndex.getMaxKey();
    }

    private static class Segment {

        public final double start;

        public final double length;

        public final double end;

        public final double startValue;

        public final double valueDelta;

        public Segment(double start, double end, double startValue, double endValue) {
            this.start = start;
            this.length = end - start;
            this.end = end;
            this.startValue = startValue;
            this.valueDelta = endValue - startValue;
        }
    }
}

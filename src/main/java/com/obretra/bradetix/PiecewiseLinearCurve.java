/*
 * A curve made of straight segments between consecutive points. Times are scaled by 20 and each
 * value is stored as 1 minus the given value. Evaluation finds the segment through a SortedLookup
 * keyed on segment end times. It interpolates linearly inside the segment and holds the endpoint
 * value outside it.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

public class PiecewiseLinearCurve implements Curve {
   private final List<Segment> segments;
   private final SortedLookup<Segment> segmentIndex;

   public PiecewiseLinearCurve(float[] times, float[] values) {
      // n points give n-1 segments. One point gives an empty list.
      ReferenceArrayList list = new ReferenceArrayList(times.length - 1);

      // Times are given in seconds and stored in ticks; values are inverted
      for (int i = 0; i < times.length - 1; i++) {
         list.add(new Segment(times[i] * 20.0F, times[i + 1] * 20.0F, 1.0F - values[i], 1.0F - values[i + 1]));
      }

      this.segments = list;
      this.segmentIndex = new SortedLookup<>(this.segments, 0.0, segment -> segment.end);
   }

   private PiecewiseLinearCurve(List<Segment> segments) {
      this.segments = segments;
      this.segmentIndex = new SortedLookup<>(this.segments, 0.0, segment -> segment.end);
   }

   @Override
   public double evaluate(double time) {
      Segment segment = this.segmentIndex.valueAt(time);
      // For times {0, 1} and values {0.2, 0.6}, the single segment spans 0 to 20 with start value
      // 0.8 and delta -0.4. So evaluate(10) returns 0.8 - 0.4 * 0.5 = 0.6.
      if (time <= segment.start) {
         return segment.startValue;
      } else if (time >= segment.end) {
         return segment.startValue + segment.valueDelta;
      } else {
         // A zero-length segment never reaches this division, because any time then satisfies one
         // of the two checks above.
         double progress = (time - segment.start) / segment.length;
         return segment.startValue + segment.valueDelta * progress;
      }
   }

   @Override
   public double getDomainEnd() {
      return this.segmentIndex.getEnd();
   }

   public PiecewiseLinearCurve copy() {
      // The copy shares the same segment list and builds its own lookup over it.
      return new PiecewiseLinearCurve(this.segments);
   }

   @Override
   public Curve duplicate() {
      return this.copy();
   }

   /**
    * The length and the value delta are worked out once in the constructor so that evaluate only
    * divides and multiplies.
    */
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

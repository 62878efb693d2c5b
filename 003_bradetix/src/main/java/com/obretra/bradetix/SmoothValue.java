/*
 * Keeps a double that each setValue(double) call pulls toward a stored target; the varargs setter
 * can replace that target and its divisor.
 */
package com.obretra.bradetix;

public class SmoothValue implements ValueAccessor {
   private float start;
   private float end;
   private double value = 0;

   public SmoothValue(float start, float end) {
      this.start = start;
      this.end = end;
   }

   // Blends the current value toward start by the fraction value / end
   @Override
   public void setValue(double value) {
      // With start 10, end 4 and value 0, setValue(1) gives 0 * 0.75 + 0.25 * 10 = 2.5.
      this.value *= 1 - value / (double) this.end;
      this.value += value / (double) this.end * (double) this.start;
   }

   @Override
   public void setValue(float... values) {
      // Needs at least two elements.
      this.start = values[0];
      this.end = values[1];
   }

   @Override
   public double getValue() {
      return this.value;
   }
}

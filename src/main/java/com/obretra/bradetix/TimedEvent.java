/*
 * Pairs a value of any type with a double time, both fixed at construction and only read
 * afterward.
 */
package com.obretra.bradetix;

public class TimedEvent<T> {

   private final T value;

   private final double time;

   public TimedEvent(double time, T value) {
      this.time = time;
      this.value = value;
   }

   public T getValue() {
      return this.value;
   }

   public double getTime() {
      return this.time;
   }
}

/*
 * Pairs an Animatable with a delay value; both fields are public and mutable.
 */
package com.obretra.bradetix;

public class TimedEntry<T extends Animatable> {
    public T entity;
    public double delay;

    public TimedEntry(T entity, double delay) {
        this.entity = entity;
        this.delay = delay;
    }
}

/*
 * Value advanced by tick, read by getValue, targeted through setTargets.
 */
package com.obretra.bradetix;

public interface SmoothValue {

    void tick(double value);

    void setTargets(float... values);

    double getValue();
}

package com.obretra.bradetix;

/**
 * A value over time.
 */
public interface Curve {
    /**
     * Takes the time in the same units as getDomainEnd.
     */
    double evaluate(double time);

    double getDomainEnd();

    Curve duplicate();
}

/*
 * Converts seconds to ticks at 20 per second and divides a time by that count. For example, 0.5 s
 * gives 10 ticks, so evaluate(5) is 0.5. A zero duration makes evaluate return 1.0.
 */
package com.obretra.bradetix;

public class TickTimeConverter implements NumericExpression {
    private final double ticksPerSecond;

    public TickTimeConverter(float seconds) {
        this.ticksPerSecond = seconds * 20.0f;
    }

    @Override
    public double evaluate(double time) {
        return this.ticksPerSecond != 0.0 ? time / this.ticksPerSecond : 1.0;
    }

    @Override
    public double value() {
        return this.ticksPerSecond;
    }
}

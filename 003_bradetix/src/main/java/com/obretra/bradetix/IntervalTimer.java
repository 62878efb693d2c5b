package com.obretra.bradetix;

public class IntervalTimer {
    private final float interval;

    private float accumulator;

    private float lastValue;

    /**
     * The value is a rate per unit, so 20 gives an interval of 0.05; zero would divide by zero.
     */
    public IntervalTimer(int value) {
        this.interval = 1.0f / value;

        // Starting the accumulator full makes the first update always trigger.
        this.accumulator = this.interval;

        this.lastValue = 0.0f;
    }

    // Returns true once at least one full interval has accumulated since the last trigger.
    public boolean update(float f) {
        this.accumulator = this.accumulator + (f - this.lastValue);

        this.lastValue = f;

        if (this.accumulator < this.interval) {
            return false;
        }

        // Whole intervals are drained, so a long gap triggers once rather than once per missed
        // interval.
        do {
            this.accumulator -= this.interval;
        } while (this.accumulator >= this.interval);

        return true;
    }
}

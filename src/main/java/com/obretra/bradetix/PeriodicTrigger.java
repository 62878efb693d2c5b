/*
 * tick reports whether a full period of 1 / i has built up since the last firing, and keeps the
 * remainder for the next tick.
 */
package com.obretra.bradetix;

public class PeriodicTrigger {
    private final float period;
    private float accumulatedTime;
    private float lastUpdateTime;

    public PeriodicTrigger(int i) {
        this.period = 1.0f / i;
        // Starting with a full period makes the first tick fire: with i = 4 the period is 0.25, so
        // tick(0.1) reaches 0.35, returns true and keeps 0.1.
        this.accumulatedTime = this.period;
        this.lastUpdateTime = 0.0f;
    }

    public boolean tick(float f) {
        float deltaTime = f - this.lastUpdateTime;
        this.lastUpdateTime = f;
        this.accumulatedTime += deltaTime;
        if (this.accumulatedTime < this.period) {
            return false;
        }
        this.accumulatedTime %= this.period;
        return true;
    }

    public float getPeriod() {
        return this.period;
    }
}

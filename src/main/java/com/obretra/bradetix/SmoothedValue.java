/*
 * Eases value toward start on each tick, closing a d/end share of the remaining gap.
 */
package com.obretra.bradetix;

public class SmoothedValue implements SmoothValue {

    private float start;

    private float end;

    private double value = 0;

    public SmoothedValue(float start,float end) {
        this.start=start;
        this.end=end;
    }

    @Override
    public void tick(double d) {
        // Example: value 0, start 10, end 5 and d 1 give 0.8*0 + 0.2*10 = 2, then 3.6 on the next
        // tick.
        this.value = (1 - (d / this.end)) * this.value + (d / this.end) * this.start;
    }

    @Override
    public void setTargets(float... targets) {
        if (targets.length > 0) this.start = targets[0];
        if (targets.length > 1) this.end = targets[1];
    }

    @Override
    public double getValue() {
        return this.value;
    }
}

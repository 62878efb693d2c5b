package com.obretra.bradetix;

/**
 * A value that follows its target as a second-order system: f is the natural frequency in Hz, z
 * the damping and r the initial response. It starts at the target, at rest.
 */
public class ColorHolder implements SmoothValue {
    private float target;

    private float previousTarget;

    private double value;

    private double velocity;

    private double k1;

    private double k2;

    private double k3;

    /**
     * f must be non-zero. f = 0 divides by zero and makes k1, k2 and k3 infinite or NaN.
     */
    public ColorHolder(float target, float f, float z, float r) {
        this.target = target;
        this.previousTarget = target;
        this.value = target;
        setParameters(f, z, r);
    }

    private void setParameters(float f, float z, float r) {
        // Example: f=1, z=1, r=0 gives k1≈0.318, k2≈0.0253 and k3=0.
        this.k1 = z / (Math.PI * f);
        this.k2 = 1.0 / ((2.0 * Math.PI * f) * (2.0 * Math.PI * f));
        this.k3 = r * z / (2.0 * Math.PI * f);
    }

    @Override
    public void tick(double d) {
        // A zero or negative step changes nothing, which also avoids the division by d below.
        if (d <= 0.0) {
            return;
        }
        // Difference estimate of how fast the target moved during this step.
        double targetVelocity = (this.target - this.previousTarget) / d;
        this.previousTarget = this.target;
        // The smallest k2 that keeps the step stable for this frame time.
        double k2Stable = Math.max(this.k2, Math.max(d * d / 2.0 + d * this.k1 / 2.0, d * this.k1));
        // value moves with the old velocity first, and the velocity update then uses the new
        // value. Swapping these two lines changes the result.
        this.value += d * this.velocity;
        this.velocity += d * (this.target + this.k3 * targetVelocity - this.value - this.k1 * this.velocity) / k2Stable;
    }

    /**
     * Takes the target, then f, z and r.
     */
    @Override
    public void setTargets(float... targets) {
        if (targets.length > 0) this.target = targets[0];
        if (targets.length > 3) setParameters(targets[1], targets[2], targets[3]);
    }

    @Override
    public double getValue() {
        return this.value;
    }
}

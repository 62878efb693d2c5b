/*
 * Base for one animation step holding elapsed time, duration and easing; subclasses compute a
 * vector in evaluate.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public abstract class AnimationStep {
    public final double elapsedTime;
    public final double duration;
    private final Easing easing;

    public AnimationStep(double elapsedTime, double duration, Easing easing) {
        this.elapsedTime = elapsedTime;
        this.duration = duration;
        this.easing = easing;
    }

    protected double getProgress() {
        // Zero duration counts as complete; otherwise the ratio is unclamped, so elapsed 3 of
        // duration 2 gives 1.5.
        return (this.duration == 0.0) ? 1.0 : (this.elapsedTime / this.duration);
    }

    protected void applyEasing(ActionContext<AnimationTask<?>> context) {
        context.getEntity().setEasing(this.easing);
    }

    public abstract Vector3f evaluate(ActionContext<AnimationTask<?>> context);
}

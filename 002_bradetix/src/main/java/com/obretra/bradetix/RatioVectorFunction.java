/*
 * Abstract base for functions that turn an animation state into a Vector3f, each holding a fixed
 * numerator/denominator pair and a ModelState. Subclasses implement evaluate and can use getRatio
 * and applyTo to scale results and install the stored model state.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public abstract class RatioVectorFunction {
    public final double numerator;
    
    public final double denominator;
    
    private final ModelState context;
    
    public RatioVectorFunction(double numerator, double denominator, ModelState context) {
        this.numerator = numerator;
        this.denominator = denominator;
        this.context = context;
    }
    
    // A zero denominator yields a neutral ratio of 1 instead of dividing by zero
    protected double getRatio() {
        if (this.denominator == 0.0D) {
            return 1.0D;
        } else {
            return this.numerator / this.denominator;
        }
    }
    
    /**
     * Overwrites the model state on the animation state's context with the one given to the
     * constructor.
     */
    protected void applyTo(AnimationState<EntityContext<?>> state) {
        state.getContext().setModelState(this.context);
    }
    
    public abstract Vector3f evaluate(AnimationState<EntityContext<?>> state);
}

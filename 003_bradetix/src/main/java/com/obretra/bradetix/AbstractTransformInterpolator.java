/*
 * Blends a vector toward a target sampled from a TransformSource as progress runs from 0 to 1, and
 * snaps to the exact endpoints when progress is close to either end. Subclasses supply the offset
 * through computeOffset, and start and end are only stored and returned here.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public abstract class AbstractTransformInterpolator {
    
    protected final double start;
    
    protected final double end;
    
    protected final TransformSource source;
    
    public AbstractTransformInterpolator(double start, double end, TransformSource source) {
        this.start = start;
        this.end = end;
        this.source = source;
    }
    
    public double getStart() {
        return this.start;
    }
    
    public double getEnd() {
        return this.end;
    }
    
    public Vector3f interpolate(AnimationScope<?> context, Vector3f input, double progress) {
        // Progress below 1.0E-5 returns input untouched and above 0.99999 returns the fresh sample
        // with no lerp, so the source is sampled only away from the start; values in between go to
        // VectorMath.lerp with progress, input and the sample.
        return isNearStart(progress) ? input : isNearEnd(progress) ? this.source.sample(context) : VectorMath.lerp(progress, input, this.source.sample(context));
    }
    
    public abstract Vector3f computeOffset(AnimationScope<?> context, double progress);
    
    protected static boolean isNearStart(double a) {
        return a < 1.0E-5d;
    }
    
    protected static boolean isNearEnd(double a) {
        return a > 0.99999d;
    }
}

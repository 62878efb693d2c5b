/*
 * Picks a 3D position for a parameter d from one of several value sources. Inside the center range
 * it uses the center source, and inside the fallback range it uses the fallback source. Otherwise
 * it blends the base, center, x and y sources through the interpolator. The range checks, the
 * interpolator and the center source are set up by the Vector3Expression superclass from d, d2 and
 * the center source passed in.
 */
package com.obretra.bradetix;

import net.minecraft.util.math.vector.Vector3f;

public class CompositeVector3Expression extends Vector3Expression {

    private final ValueExpression xSource;

    private final ValueExpression ySource;

    private final ValueExpression baseSource;

    private final ValueExpression fallbackSource;

    public CompositeVector3Expression(double d, double d2, ValueExpression baseSource,
            ValueExpression centerSource, ValueExpression xSource, ValueExpression ySource,
            ValueExpression fallbackSource) {
        super(d, d2, centerSource);
        this.baseSource = baseSource;
        this.xSource = xSource;
        this.ySource = ySource;
        this.fallbackSource = fallbackSource;
    }

    @Override
    public Vector3f resolvePosition(ExpressionContext<?> expressionContext, double d) {
        // The center check runs first, so a d that falls in both ranges gets the center value.
        if (isCenterRange(d)) {
            return this.centerSource.evaluate(expressionContext);
        }
        if (isFallbackRange(d)) {
            return this.fallbackSource.evaluate(expressionContext);
        }
        // All four sources are evaluated on each call that reaches this branch, before the
        // interpolator weighs them by d.
        return this.interpolator.interpolate(d, this.baseSource.evaluate(expressionContext),
                this.centerSource.evaluate(expressionContext),
                this.xSource.evaluate(expressionContext), this.ySource.evaluate(expressionContext));
    }

}

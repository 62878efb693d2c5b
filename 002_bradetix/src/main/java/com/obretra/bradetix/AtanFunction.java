/*
 * Expression function that returns the arc tangent, in radians, of its one argument read as a
 * double.
 */
package com.obretra.bradetix;

public class AtanFunction implements Evaluator {
    @Override
    public Object evaluate(ArgumentList<?> arguments, Evaluator.ExpressionArgs args) {
        return Math.atan(args.getDouble(arguments, 0));
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 1;
    }
}

/*
 * Evaluates a one-argument expression function returning the sine of an angle given in degrees,
 * which is first converted to radians; 90 gives 1.0.
 */
package com.obretra.bradetix;

public class SinFunction implements Evaluator {

    @Override
    public Object evaluate(ArgumentList<?> arguments, Evaluator.ExpressionArgs expressionArgs) {
        double degrees = expressionArgs.getDouble(arguments, 0);
        return Math.sin(degrees / 180.0 * 3.141592653589793);
    }

    @Override
    public boolean acceptsParamCount(int n) {
        return n == 1;
    }
}

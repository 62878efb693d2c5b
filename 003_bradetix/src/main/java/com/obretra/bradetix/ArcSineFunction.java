/*
 * Single-argument expression that returns the arc sine, in radians, of its evaluated argument;
 * inputs outside [-1, 1] give NaN.
 */
package com.obretra.bradetix;

public class ArcSineFunction implements Expression {
    
    @Override
    public Object evaluate(EvalContext<?> context, EvaluationContext evalContext) {
        return Math.asin(evalContext.evaluateArgument(context, 0));
    }
    
    @Override
    public boolean acceptsArgs(int argCount) {
        return argCount == 1;
    }
}

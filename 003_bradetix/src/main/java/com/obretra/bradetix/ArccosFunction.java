/*
 * Expression function that accepts exactly one argument and returns its arc cosine in radians via
 * Math.acos, which gives NaN outside -1..1.
 */
package com.obretra.bradetix;

public class ArccosFunction implements ConditionParams {
    @Override
    public Object evaluate(ConditionContext<?> context, ConditionParams.Arguments arguments) {
        return Math.acos(arguments.get(context, 0));
    }

    @Override
    public boolean acceptsArgumentCount(int count) {
        return count == 1;
    }
}

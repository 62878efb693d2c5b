/*
 * Reads arguments 0, 1 and 2 as doubles and returns ThreeArgMath.compute of them in that order.
 * Exactly three arguments are accepted.
 */
package com.obretra.bradetix;

public class TripleArgCondition implements Evaluator {

    @Override
    public Object evaluate(ArgumentList<?> args, Evaluator.ExpressionArgs expressions) {
        return ThreeArgMath.compute(
            expressions.getDouble(args, 0),
            expressions.getDouble(args, 1),
            expressions.getDouble(args, 2)
        );
    }

    @Override
    public boolean acceptsArgumentCount(int i) {
        return i == 3;
    }
}

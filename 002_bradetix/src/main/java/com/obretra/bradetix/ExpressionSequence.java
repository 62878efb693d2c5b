/*
 * Evaluates a fixed list of result functions in order through the animation state and stops at the
 * first one after which the state holds a non-null value.
 */
package com.obretra.bradetix;

import java.util.List;

public class ExpressionSequence implements MolangExpression {
    private final ResultFunction[] expressions;

    public ExpressionSequence(List<ResultFunction> expressions) {
        this.expressions = expressions.toArray(new ResultFunction[0]);
    }

    @Override
    public Object evaluate(AnimationState<?> parameters) throws Exception {
        // An empty list returns 0.0; if no value is ever set, the result of the last resolve call
        // is returned.
        Object result = 0.0d;
        for (ResultFunction expression : this.expressions) {
            result = parameters.resolveEntity(expression);
            Object value = parameters.getValue();
            if (value != null) {
                result = value;
                break;
            }
        }
        return result;
    }
}

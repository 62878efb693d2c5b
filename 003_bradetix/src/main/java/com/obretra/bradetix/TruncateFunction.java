package com.obretra.bradetix;

/**
 * Represents a {@link Evaluator} eval function which truncates
 * the given argument.
 */
public class TruncateFunction implements Evaluator {

    @Override
    public Object evaluate(ContextHolder<?> scope, EvalContext arguments) {
        double value = arguments.getDouble(scope, 0);

        // 负数向上舍入，正数向下舍入，即向零取整
        return value < 0 ? Math.ceil(value) : Math.floor(value);
    }

    @Override
    public boolean acceptsArgumentCount(int count) {
        // Any argument count other than exactly one is rejected.
        return count == 1;
    }
}

package com.obretra.bradetix;

/**
 * A parsed expression, ready to be evaluated against a context.
 */
public interface AnimationListener {
    Object evaluate(ActionContext<?> context) throws Exception;

    /**
     * The value as a number; an evaluation that fails gives 0.
     */
    default double evaluateDouble(ActionContext<?> context) {
        try {
            return ValueConverter.asDouble(evaluate(context));
        } catch (Exception e) {
            return 0;
        }
    }

    default boolean evaluateBoolean(ActionContext<?> context) {
        try {
            return ValueConverter.asBoolean(evaluate(context));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The value as it is; an evaluation that fails gives null.
     */
    default Object evaluateObject(ActionContext<?> context) {
        try {
            return evaluate(context);
        } catch (Exception e) {
            return null;
        }
    }
}

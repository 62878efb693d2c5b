/*
 * Evaluates an expression against a context; the default methods convert the result and absorb
 * failures. The number form turns NaN or an exception into 0.0, the boolean form turns an
 * exception into false, and the object form turns one into null. Only the number and boolean forms
 * log the error.
 */
package com.obretra.bradetix;

public interface AnimationListener {
    default double evaluateDouble(ActionContext<?> expression) {
        try {
            double asDouble = ValueConverter.asDouble(evaluate(expression));
            // A NaN result, such as one from 0/0, is reported as 0.0.
            return Double.isNaN(asDouble) ? 0.0d : asDouble;
        } catch (Exception e) {
            BradeTix.LOGGER.error("Failed to evaluate molang value.", e);
            return 0.0d;
        }
    }

    default boolean evaluateBoolean(ActionContext<?> expression) {
        try {
            return ValueConverter.asBoolean(evaluate(expression));
        } catch (Exception e) {
            BradeTix.LOGGER.error("Failed to evaluate molang value.", e);
            return false;
        }
    }

    Object evaluate(ActionContext<?> expression) throws Exception;

    /**
     * The value as it is; an evaluation that fails gives null.
     */
    default Object evaluateObject(ActionContext<?> expression) {
        try {
            return evaluate(expression);
        } catch (Exception e) {
            return null;
        }
    }
}

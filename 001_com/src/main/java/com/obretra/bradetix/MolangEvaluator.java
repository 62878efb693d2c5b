package com.obretra.bradetix;

public interface MolangEvaluator {
    /**
     * NaN and any evaluation failure both become 0.0, so callers never see NaN from this method.
     */
    default double evaluateDouble(MolangExpression<?> expression) {
        try {
            double asDouble = MolangEvaluation.toDouble(evaluate(expression));
            return Double.isNaN(asDouble) ? 0.0d : asDouble;
        } catch (Exception e) {
            BradeTix.LOGGER.error("Failed to evaluate molang value.", e);
            return 0.0d;
        }
    }

    default boolean evaluateBoolean(MolangExpression<?> expression) {
        try {
            // Failures are logged and read as false.
            return MolangEvaluation.toBoolean(evaluate(expression));
        } catch (Exception e) {
            BradeTix.LOGGER.error("Failed to evaluate molang value.", e);
            return false;
        }
    }

    Object evaluate(MolangExpression<?> expression) throws Exception;
}

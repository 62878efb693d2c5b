/*
 * Evaluates a list of expressions in order as one value and stops early when the context reports a
 * result. evaluateDouble wraps this for numeric use, turning a NaN result or any thrown exception
 * into 0.0, and logs the exception.
 */
package com.obretra.bradetix;

import java.util.List;

public class ChainEvaluator implements AnimationListener {
    private final Visitor[] values;

    public ChainEvaluator(List<Visitor> values) {
        // Converted to an array once at construction, so each evaluation loops over the array.
        this.values = values.toArray(new Visitor[0]);
    }

    @Override
    public double evaluateDouble(ActionContext<?> context) {
        try {
            double res = ValueConverter.asDouble(evaluate(context));
            if (Double.isNaN(res)) {
                return 0.0D;
            }
            return res;
        } catch (Exception e) {
            BradeTix.LOGGER.error("Failed to evaluate molang value.", e);
            return 0.0D;
        }
    }

    @Override
    public Object evaluate(ActionContext<?> context) throws Exception {
        // An empty list yields 0.0; otherwise the last evaluated expression's result is returned
        // unless the context supplies a value first.
        Object result = Double.valueOf(0.0D);
        for (Visitor value : this.values) {
            result = context.evaluate(value);
            Object contextResult = context.getValue();
            // A non-null context value ends the loop at once and replaces the expression's own
            // result, so the remaining expressions are not evaluated.
            if (contextResult != null) {
                result = contextResult;
                break;
            }
        }
        return result;
    }
}

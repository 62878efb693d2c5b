/*
 * Evaluates a list of Molang expressions in order as one value, stopping at the first expression
 * after which the runtime reports a non-null result.
 */
package com.obretra.bradetix;

import java.util.List;

public class MolangExpressionList implements MolangSource {
    
    private final MolangExpression[] expressions;
    
    public MolangExpressionList(List<MolangExpression> expressions) {
        // Copies into an array, so later changes to the list are not seen.
        this.expressions = expressions.toArray(new MolangExpression[0]);
    }
    
    @Override
    public double evaluateDouble(MolangRuntime<?> environment) {
        try {
            double res = MolangMath.toDouble(evaluate(environment));
            // NaN results and any exception both become 0.0, with the exception logged first.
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
    public Object evaluate(MolangRuntime<?> environment) throws Exception {
        // An empty list returns 0.0; with no early result the last expression's value is returned.
        Object res = 0D;
        for (MolangExpression expression : this.expressions) {
            res = environment.evaluate(expression);
            Object result = environment.getResult();
            if (result != null) {
                res = result;
                break;
            }
        }
        return res;
    }
}

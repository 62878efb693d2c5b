/*
 * Evaluates a fixed sequence of expression nodes in order, stopping early once the context reports
 * a result.
 */
package com.obretra.bradetix;

import java.util.List;

public class ChainedEvaluator implements Predicate {
    private final ExpressionNode[] nodes;

    public ChainedEvaluator(List<ExpressionNode> list) {
        this.nodes = list.toArray(new ExpressionNode[0]);
    }

    @Override
    public Object evaluate(Context<?> context) throws Exception {
        // Returned for an empty list; otherwise the last node's value is kept unless a non-null
        // getResult() ends the loop first.
        Object result = 0.0;
        ExpressionNode[] nodes = this.nodes;
        for (ExpressionNode node : nodes) {
            result = context.evaluateNode(node);
            Object value = context.getResult();
            if (value != null) {
                result = value;
                break;
            }
        }
        return result;
    }
}

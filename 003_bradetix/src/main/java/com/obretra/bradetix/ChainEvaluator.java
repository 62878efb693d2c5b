/*
 * Runs animation steps in order through the context and returns the first non-null context result
 * seen after a step.
 */
package com.obretra.bradetix;

import java.util.List;

public class ChainEvaluator implements Evaluator {
    private final AnimationStep[] steps;

    public ChainEvaluator(List<AnimationStep> list) {
        this.steps = list.toArray(new AnimationStep[0]);
    }

    @Override
    public Object evaluate(EvalContext<?> evalContext) throws Exception {
        // No steps give 0.0; with no early result, the last step's value is returned.
        Object obj = 0.0;
        for (AnimationStep animationStep : this.steps) {
            Object evaluate = evalContext.evaluate(animationStep);
            Object result = evalContext.getResult();
            if (result != null) {
                obj = result;
                break;
            }
            obj = evaluate;
        }
        return obj;
    }
}

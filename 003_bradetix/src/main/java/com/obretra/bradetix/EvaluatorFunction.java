/*
 * Adapts an EntityLookup into a context function: evaluate hands the entity context to the
 * lookup's eval and returns its result unchanged.
 */
package com.obretra.bradetix;

public class EvaluatorFunction<TTarget> extends AbstractContextFunction<TTarget> {

    private final EntityLookup<?, EntityContext<TTarget>> evaluator;

    public EvaluatorFunction(EntityLookup<?, EntityContext<TTarget>> evaluator) {
        this.evaluator = evaluator;
    }

    @Override
    public final Object evaluate(EntityContext<TTarget> entityContext) {
        return this.evaluator.eval(entityContext);
    }
}

/*
 * Only an ExpressionTarget that passes isApplicable reaches the subclass's evaluateTarget; any
 * other target yields null. Subclasses narrow this check by overriding isApplicable, which accepts
 * every ExpressionTarget by default.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractEntityEvaluator<TEntity> implements Evaluator {
    @Override
    @Nullable
    public final Object evaluate(@NotNull ContextHolder<?> contextHolder, @NotNull Evaluator.EvalContext evalContext) {
        Object target = contextHolder.getTarget();
        if ((target instanceof ExpressionTarget) && isApplicable((ExpressionTarget<?>)target)) {
            // The cast to TEntity is not checked at runtime, so it relies on isApplicable having
            // admitted only matching targets.
            return evaluateTarget((ContextHolder<ExpressionTarget<TEntity>>)contextHolder, evalContext);
        }
        return null;
    }

    protected boolean isApplicable(ExpressionTarget<?> expressionTarget) {
        return true;
    }

    protected abstract Object evaluateTarget(ContextHolder<ExpressionTarget<TEntity>> contextHolder, Evaluator.EvalContext evalContext);
}

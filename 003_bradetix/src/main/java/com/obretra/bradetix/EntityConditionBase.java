/*
 * Runs a condition only on targets it can handle: evaluation reaches the subclass when the match
 * target is a ValueNode accepted by canEvaluate, and otherwise the result is null.
 */
package com.obretra.bradetix;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class EntityConditionBase<TEntity> implements ConditionFunction {

    @Override
    @Nullable
    @SuppressWarnings("unchecked")
    public final Object evaluate(@Nonnull MatchContext<?> matchContext, @Nonnull ConditionFunction.Argument argument) {
        Object target = matchContext.getTarget();
        if (target instanceof ValueNode && canEvaluate((ValueNode<?>) target)) {
            // The unchecked cast rests on canEvaluate, and the default accepts every ValueNode, so
            // a subclass that needs a specific value type must override it.
            return evaluateTarget((MatchContext<ValueNode<TEntity>>) matchContext, argument);
        }
        return null;
    }

    protected boolean canEvaluate(ValueNode<?> valueNode) {
        return true;
    }

    protected abstract Object evaluateTarget(MatchContext<ValueNode<TEntity>> matchContext, ConditionFunction.Argument argument);
}

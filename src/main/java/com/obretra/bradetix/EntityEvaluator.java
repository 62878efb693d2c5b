/*
 * Base for functions that only run against an EntityContext target: evaluate checks the accessor's
 * entity, asks isTargetValid, and only then hands off to evaluateMatch, returning null otherwise.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class EntityEvaluator<TEntity> implements MathFunction {
    /**
     * Accepts every context by default; subclasses narrow it.
     */
    protected boolean isTargetValid(EntityContext<?> context) {
        return true;
    }

    @Override
    @Nullable
    public final Object evaluate(@NotNull EntityAccessor<?> context, @NotNull MathFunction.Arguments parameters) {
        Object entityContext = context.getEntity();
        if (entityContext instanceof EntityContext && isTargetValid((EntityContext<?>) entityContext)) {
            return evaluateMatch((EntityAccessor<EntityContext<TEntity>>) context, parameters);
        }
        return null;
    }

    protected abstract Object evaluateMatch(EntityAccessor<EntityContext<TEntity>> context, MathFunction.Arguments parameters);
}

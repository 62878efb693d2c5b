/*
 * Runs a subclass's entity logic only when the argument list's target is an entity reference that
 * the subclass accepts. Any other target gives null.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractEntityCondition<TEntity> implements Evaluator {

    @Override
    @Nullable
    public final Object evaluate(@NotNull ArgumentList<?> args, @NotNull Evaluator.ExpressionArgs expressions) {
        Object target = args.getTarget();
        if (target instanceof EntityRef && accepts((EntityRef<?>)target)) {
            return evaluateEntity((ArgumentList<EntityRef<TEntity>>)args, expressions);
        }
        return null;
    }

    protected abstract Object evaluateEntity(ArgumentList<EntityRef<TEntity>> args, Evaluator.ExpressionArgs expressions);

    /**
     * The default accepts every entity reference. Override it to narrow which targets reach
     * evaluateEntity, since that cast is unchecked.
     */
    protected boolean accepts(EntityRef<?> entity) {
        return true;
    }
}

/*
 * Base for Molang functions that need an entity owner: evaluate returns null unless the scope's
 * owner is an EntityWrapper that isEntityAccepted allows, then passes a retyped scope to
 * computeValue.
 */
package com.obretra.bradetix;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class MolangFunctionBase<TEntity> implements MolangFunction {
    /**
     * Accepts any wrapper by default; subclasses override to narrow.
     */
    protected boolean isEntityAccepted(EntityWrapper<?> entityWrapper) {
        return true;
    }

    @Nullable
    @Override
    public final Object evaluate(@Nonnull MolangScope<?> molangScope, @Nonnull Arguments arguments) {
        Object owner = molangScope.getOwner();
        if (!(owner instanceof EntityWrapper) || !isEntityAccepted((EntityWrapper<?>) owner)) {
            return null;
        }
        // Unchecked cast; TEntity is not verified here.
        return computeValue((MolangScope<EntityWrapper<TEntity>>) molangScope, arguments);
    }

    protected abstract Object computeValue(MolangScope<EntityWrapper<TEntity>> molangScope, Arguments arguments);
}

/*
 * Base for values that are worked out from an EntityContext. provide unwraps the accessor's
 * entity, checks it against matches, and only then calls compute. It returns null for anything
 * that is not an EntityContext or that subclasses reject.
 */
package com.obretra.bradetix;

public abstract class VariableProvider<TEntity> implements ValueProvider {

    /**
     * Accepts every context by default; subclasses override it to narrow the target.
     */
    protected boolean matches(EntityContext<?> entry) {
        return true;
    }

    @Override
    public final Object provide(EntityAccessor<?> entityAccessor) {
        Object entity = entityAccessor.getEntity();
        // The raw cast means compute gets the context unchecked against TEntity, so matches has to
        // do any type filtering.
        if (entity instanceof EntityContext && matches((EntityContext) entity)) {
            return compute((EntityContext) entity);
        }
        return null;
    }

    public abstract Object compute(EntityContext<TEntity> entry);
}

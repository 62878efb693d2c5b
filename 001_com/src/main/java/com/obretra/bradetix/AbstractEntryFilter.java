package com.obretra.bradetix;

/**
 * Runs a context function for the contexts that matches accepts; every context is accepted
 * unless a subclass narrows it, and any other yields null.
 */
public class AbstractEntryFilter<TEntity> extends VariableProvider<TEntity> {
    private final ContextFunction<?, EntityContext<TEntity>> function;

    public AbstractEntryFilter(ContextFunction<?, EntityContext<TEntity>> function) {
        this.function = function;
    }

    @Override
    public Object compute(EntityContext<TEntity> entry) {
        return this.function.eval(entry);
    }
}

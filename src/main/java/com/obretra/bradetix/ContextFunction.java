package com.obretra.bradetix;

/**
 * A value read from a context: the registries wrap each one so it runs only for the entity kind
 * it was registered for.
 */
@FunctionalInterface
public interface ContextFunction<R, C> {
    /**
     * Evaluated once per context handed in by the registry wrapper.
     */
    R eval(C context);
}

package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * Receives each element of a collection iterated by {@link LoopFunctions}.
 */
public interface ElementConsumer extends Executable {
    /**
     * Accepts an element of the iterated collection.
     *
     * @param context the evaluation context (never {@code null})
     * @param value   the current element
     */
    void accept(@NotNull EvalContext<?> context, Object value);
}

/*
 * Single-method contract that computes a value, possibly null, from an argument list.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ValueResolver {

    @Nullable
    Object evaluate(@NotNull ArgumentList<?> arguments);
}

/*
 * Maps through a caller-supplied ExpressionVisitor, returning that visitor's result type R.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public interface ResultFunction {
    <R> R map(@NotNull ExpressionVisitor<R> visitor);
}

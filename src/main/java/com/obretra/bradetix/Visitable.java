/*
 * Lets a node accept an ExpressionVisitor and returns the visitor's result of type R.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public interface Visitable {
    <R> R accept(@NotNull ExpressionVisitor<R> visitor);
}

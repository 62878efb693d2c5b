/*
 * Adds to Visitable a generic accept that returns whatever result the visitor produces.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public interface Visitor extends Visitable {
    <R> R accept(@NotNull ExpressionVisitor<R> visitor);
}

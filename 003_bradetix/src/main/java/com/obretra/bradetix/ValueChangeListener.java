/*
 * Extends ExpressionHandler with a callback taking a non-null context and value.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public interface ValueChangeListener extends ExpressionHandler {
    void onValueChanged(@NotNull CommandContext2<?> context, Object value);
}

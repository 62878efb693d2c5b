/*
 * Immutable token that holds its kind, its source text and its start position, all set by the
 * constructor. toString prints the kind and the text, for example NUMBER('1.5').
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * One token of an expression, with its text and where it starts.
 */
public final class Token {
    private final TokenType type;
    private final String value;
    private final TextPosition position;

    public Token(@NotNull TokenType type, @NotNull String value, @NotNull TextPosition position) {
        this.type = type;
        this.value = value;
        this.position = position;
    }

    @NotNull
    public TokenType getType() {
        return this.type;
    }

    @NotNull
    public String getValue() {
        return this.value;
    }

    @NotNull
    public TextPosition getPosition() {
        return this.position;
    }

    /**
     * The position is left out, so two tokens with the same kind and text print identically.
     */
    @Override
    public String toString() {
        return this.type + "('" + this.value + "')";
    }
}

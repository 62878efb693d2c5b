/*
 * The kinds of token the lexer produces. Kinds with a null symbol are recognised by their content,
 * such as digits, letters or quotes. The others are matched by their symbol text, which the lexer
 * searches in declaration order, with two-character symbols tried before single ones.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.Nullable;

/**
 * The kinds of token; operators carry the text they are written with.
 */
public enum TokenType {
    EOF(null),
    IDENTIFIER(null),
    NUMBER(null),
    STRING(null),
    RETURN(null),
    BREAK(null),
    CONTINUE(null),
    TRUE(null),
    FALSE(null),
    AND("&&"),
    OR("||"),
    EQUAL("=="),
    NOT_EQUAL("!="),
    LESS_OR_EQUAL("<="),
    GREATER_OR_EQUAL(">="),
    NULL_COALESCE("??"),
    PLUS("+"),
    MINUS("-"),
    STAR("*"),
    SLASH("/"),
    LEFT_PAREN("("),
    RIGHT_PAREN(")"),
    LEFT_BRACE("{"),
    RIGHT_BRACE("}"),
    LEFT_BRACKET("["),
    RIGHT_BRACKET("]"),
    COMMA(","),
    SEMICOLON(";"),
    /**
     * The lexer also produces DOT before the symbol search, whenever a '.' is not followed by a
     * digit.
     */
    DOT("."),
    ASSIGN("="),
    LESS("<"),
    GREATER(">"),
    BANG("!"),
    QUESTION("?"),
    COLON(":");

    @Nullable
    private final String symbol;

    TokenType(@Nullable String symbol) {
        this.symbol = symbol;
    }

    @Nullable
    public String getSymbol() {
        return this.symbol;
    }
}

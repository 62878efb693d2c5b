/*
 * Token stream over text, with factory methods that build a Lexer from a Reader or a String.
 * readAll drains tokens until EOF, and the static parse helpers open a lexer, drain it and close
 * it in one call.
 */
package com.obretra.bradetix;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TokenReader extends Closeable {

    @NotNull
    Token readToken() throws IOException;

    @NotNull
    Token peekToken();

    @NotNull
    TextPosition getPosition();

    /**
     * Stops at the first EOF token, which is not added, so empty input gives an empty list.
     */
    default @NotNull List<Token> readAll() throws IOException {
        List<Token> tokens = new ArrayList<>();
        Token token;
        while ((token = readToken()).getType() != TokenType.EOF) {
            tokens.add(token);
        }
        return tokens;
    }

    @Override
    void close() throws IOException;

    @NotNull
    static TokenReader fromReader(@NotNull Reader reader) throws IOException {
        return new Lexer(reader);
    }

    @NotNull
    static TokenReader fromString(@NotNull String input) throws IOException {
        return fromReader(new StringReader(input));
    }

    @NotNull
    static List<Token> parseReader(@NotNull Reader reader) throws IOException {
        // try-with-resources closes the lexer even when readToken throws partway.
        try (TokenReader lexer = fromReader(reader)) {
            return lexer.readAll();
        }
    }

    @NotNull
    static List<Token> parseString(@NotNull String input) throws IOException {
        try (TokenReader lexer = fromString(input)) {
            return lexer.readAll();
        }
    }
}

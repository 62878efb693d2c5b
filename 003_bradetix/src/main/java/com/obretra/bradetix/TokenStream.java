/*
 * Token source that is read one token at a time from a Reader or a String, with peeking and
 * position tracking; the static tokenize helpers open a stream, drain it and close it.
 */
package com.obretra.bradetix;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TokenStream extends Closeable {

    @NotNull TokenPosition getPosition();

    @NotNull Token peekToken();

    @NotNull Token nextToken() throws IOException;

    default @NotNull List<Token> readAllTokens() throws IOException {
        List<Token> result = new ArrayList<>();
        // The EOF token ends the loop and is not added, so an empty source yields an empty list;
        // an IOException from nextToken propagates and discards the tokens read so far.
        for (Token token; (token = this.nextToken()).getType() != TokenType.EOF; ) {
            result.add(token);
        }
        return result;
    }

    @Override
    void close() throws IOException;

    static @NotNull TokenStream open(@NotNull Reader reader) throws IOException {
        return new ReaderTokenStream(reader);
    }

    static @NotNull TokenStream open(@NotNull String source) throws IOException {
        return open(new StringReader(source));
    }

    static @NotNull List<Token> tokenize(@NotNull Reader reader) throws IOException {
        // try-with-resources closes the stream even when reading throws.
        try (TokenStream ts = open(reader)) {
            return ts.readAllTokens();
        }
    }

    static @NotNull List<Token> tokenize(@NotNull String source) throws IOException {
        try (TokenStream ts = open(source)) {
            return ts.readAllTokens();
        }
    }

}

/*
 * A pull-style token reader over a TextSource. Callers call next() until it returns null, or call
 * readAll to gather the remaining tokens into a list. The static open overloads wrap a Reader or
 * String in a TextSource and build a StreamEntryReader. The static readAll helpers open, drain and
 * close a reader in one call.
 */
package com.obretra.bradetix;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EntryReader extends Closeable {
    @NotNull
    TextSource getSource();

    @NotNull
    default DocumentNode getDocument() {
        return getSource().getDocument();
    }

    @Nullable
    Token current();

    @Nullable
    Token next() throws IOException;

    /**
     * This collects only from the current position onward, so tokens already taken by earlier
     * next() calls are left out, and an exhausted or empty source gives an empty list.
     */
    @NotNull
    default List<Token> readAll() throws IOException {
        List<Token> tokens = new ArrayList<>();
        Token token;
        while ((token = next()) != null) {
            tokens.add(token);
        }
        return tokens;
    }

    @Override
    void close() throws IOException;

    @NotNull
    public static EntryReader open(@NotNull TextSource source, @NotNull ParseOptions options) throws IOException {
        return new StreamEntryReader(source, options);
    }

    @NotNull
    public static EntryReader open(@NotNull Reader reader, @NotNull ParseOptions options) throws IOException {
        return open(TextSource.of(reader), options);
    }

    @NotNull
    public static EntryReader open(@NotNull String tokenSrc, @NotNull ParseOptions options) throws IOException {
        return open(TextSource.of(tokenSrc), options);
    }

    @NotNull
    public static List<Token> readAll(@NotNull Reader reader, @NotNull ParseOptions options) throws IOException {
        // Try-with-resources closes the reader even when reading throws.
        try (EntryReader entryReader = open(reader, options)) {
            return entryReader.readAll();
        }
    }

    @NotNull
    public static List<Token> readAll(@NotNull String tokenSrc, @NotNull ParseOptions options) throws IOException {
        try (EntryReader entryReader = open(tokenSrc, options)) {
            return entryReader.readAll();
        }
    }
}

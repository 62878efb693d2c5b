/*
 * Defines a closeable source of ResultFunction entries parsed from a TokenReader. Each readEntry
 * call yields one entry until it returns null. The static open overloads turn a Reader or String
 * into a TokenReader and all end in a TokenEntryReader. readAll opens, drains and closes in one
 * step.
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
    TokenReader getSource();

    @NotNull
    default TextPosition getRootEntry() {
        // Delegates to the source's nextToken, so the result depends on how far the source has
        // already been consumed.
        return getSource().nextToken();
    }

    @Nullable
    ResultFunction getCurrentEntry();

    @Nullable
    ResultFunction readEntry() throws IOException;

    @Override
    void close() throws IOException;

    @NotNull
    default List<ResultFunction> readAllEntries() throws IOException {
        List list = new ArrayList();
        ResultFunction resultFunction;
        // Stops at the first null, so empty input gives an empty list; an IOException aborts the
        // loop and the entries gathered so far are lost.
        while ((resultFunction = readEntry()) != null) {
            list.add(resultFunction);
        }
        return list;
    }

    @NotNull
    static EntryReader open(@NotNull TokenReader tokenReader, @NotNull PropertyProvider propertyProvider) throws IOException {
        return new TokenEntryReader(tokenReader, propertyProvider);
    }

    @NotNull
    static EntryReader open(@NotNull Reader reader, @NotNull PropertyProvider propertyProvider) throws IOException {
        return open(TokenReader.fromReader(reader), propertyProvider);
    }

    @NotNull
    static EntryReader open(@NotNull String str, @NotNull PropertyProvider propertyProvider) throws IOException {
        return open(TokenReader.fromString(str), propertyProvider);
    }

    @NotNull
    static List<ResultFunction> readAll(@NotNull Reader reader, @NotNull PropertyProvider propertyProvider) throws IOException {
        // try-with-resources closes the reader even when readAllEntries throws; an IOException
        // from close still propagates after a successful read.
        try (EntryReader entryReader = open(reader, propertyProvider)) {
            return entryReader.readAllEntries();
        }
    }

    @NotNull
    static List<ResultFunction> readAll(@NotNull String str, @NotNull PropertyProvider propertyProvider) throws IOException {
        try (EntryReader entryReader = open(str, propertyProvider)) {
            return entryReader.readAllEntries();
        }
    }
}

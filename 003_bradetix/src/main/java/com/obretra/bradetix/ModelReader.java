/*
 * Defines a closeable reader that yields ModelEntry objects one at a time from a TextSource. The
 * factories wrap a Reader or String in a TextSource and hand it to DefaultModelReader. readEntry
 * returns null once input runs out, and readAll uses that as its stop signal. The static readAll
 * helpers open a reader, drain it and close it through try-with-resources, so callers who need
 * only the full list never handle the stream.
 */
package com.obretra.bradetix;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ModelReader extends Closeable {
    @NotNull
    TextSource getSource();

    @NotNull
    default SourceMeta getSourceMeta() {
        return getSource().getMeta();
    }

    @Nullable
    ModelEntry getCurrentEntry();

    @Nullable
    ModelEntry readEntry() throws IOException;

    @NotNull
    default List<ModelEntry> readAll() throws IOException {
        List<ModelEntry> arrayList = new ArrayList<>();
        // Loops until readEntry returns null, appending entries in read order; an IOException
        // thrown midway discards the partial list and propagates to the caller.
        while (true) {
            ModelEntry readEntry = readEntry();
            if (readEntry != null) {
                arrayList.add(readEntry);
            } else {
                return arrayList;
            }
        }
    }

    @Override
    void close() throws IOException;

    @NotNull
    static ModelReader create(@NotNull TextSource source, @NotNull ReaderOptions options) throws IOException {
        return new DefaultModelReader(source, options);
    }

    @NotNull
    static ModelReader create(@NotNull Reader reader, @NotNull ReaderOptions options) throws IOException {
        return create(TextSource.of(reader), options);
    }

    @NotNull
    static ModelReader create(@NotNull String text, @NotNull ReaderOptions options) throws IOException {
        return create(TextSource.of(text), options);
    }

    @NotNull
    static List<ModelEntry> readAll(@NotNull Reader reader, @NotNull ReaderOptions options) throws IOException {
        try (ModelReader create = create(reader, options)) {
            return create.readAll();
        }
    }

    @NotNull
    static List<ModelEntry> readAll(@NotNull String text, @NotNull ReaderOptions options) throws IOException {
        try (ModelReader create = create(text, options)) {
            return create.readAll();
        }
    }
}

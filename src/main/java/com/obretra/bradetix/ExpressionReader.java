/*
 * Reads parsed expressions one at a time from a character source. The static create methods adapt
 * a Reader or a String through CharacterReader.of and build an ExpressionReaderImpl with the given
 * PropertyProvider. The parseAll methods open a reader, drain it with readAll and close it through
 * try-with-resources. getPosition reports the source's current position.
 */
package com.obretra.bradetix;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ExpressionReader extends Closeable {
    @NotNull
    CharacterReader getSource();

    @NotNull
    default TextPosition getPosition() {
        return getSource().getPosition();
    }

    @Nullable
    Visitable peekExpression();

    /**
     * readAll treats a null result as the end of input, so null must come back only when nothing
     * is left to read.
     */
    @Nullable
    Visitable readExpression() throws IOException;

    @NotNull
    default List<Visitable> readAll() throws IOException {
        // Collects in source order. An empty source gives an empty list, and an IOException from
        // any read ends the call without returning the expressions read so far.
        List arrayList = new ArrayList();
        while (true) {
            Visitable expression = readExpression();
            if (expression != null) {
                arrayList.add(expression);
            } else {
                return arrayList;
            }
        }
    }

    @Override
    void close() throws IOException;

    @NotNull
    static ExpressionReader create(@NotNull CharacterReader characterReader, @NotNull PropertyProvider molangExpressionFactory) throws IOException {
        return new ExpressionReaderImpl(characterReader, molangExpressionFactory);
    }

    @NotNull
    static ExpressionReader create(@NotNull Reader reader, @NotNull PropertyProvider molangExpressionFactory) throws IOException {
        return create(CharacterReader.of(reader), molangExpressionFactory);
    }

    @NotNull
    static ExpressionReader create(@NotNull String str, @NotNull PropertyProvider molangExpressionFactory) throws IOException {
        return create(CharacterReader.of(str), molangExpressionFactory);
    }

    @NotNull
    static List<Visitable> parseAll(@NotNull Reader reader, @NotNull PropertyProvider molangExpressionFactory) throws IOException {
        // The reader is closed even when parsing throws, and a failure from close is attached to
        // that exception as suppressed.
        try (ExpressionReader create = create(reader, molangExpressionFactory)) {
            return create.readAll();
        }
    }

    @NotNull
    static List<Visitable> parseAll(@NotNull String str, @NotNull PropertyProvider molangExpressionFactory) throws IOException {
        try (ExpressionReader create = create(str, molangExpressionFactory)) {
            return create.readAll();
        }
    }
}

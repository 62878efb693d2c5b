/*
 * Wraps a Reader to give one character of look-ahead and a line and column position for parsing.
 * The first character is read when the reader is created. read then returns the buffered
 * character, advances the position by it and fetches the next one. At end of input it keeps
 * returning -1 without touching the position.
 */
package com.obretra.bradetix;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import org.jetbrains.annotations.NotNull;

/**
 * Reads characters one at a time with one character of look-ahead, keeping the position.
 */
public final class CharacterReader implements Closeable {
    private final Reader reader;
    private final TextPosition position = new TextPosition(1, 1);
    private int next;

    private CharacterReader(Reader reader) throws IOException {
        this.reader = reader;
        // Reading eagerly lets peek answer before any read, and it can throw IOException as soon
        // as the reader is created.
        this.next = reader.read();
    }

    @NotNull
    public static CharacterReader of(@NotNull Reader reader) throws IOException {
        return new CharacterReader(reader);
    }

    @NotNull
    public static CharacterReader of(@NotNull String str) throws IOException {
        return of(new StringReader(str));
    }

    /**
     * The next character without reading it, or -1 at the end.
     */
    public int peek() {
        return this.next;
    }

    public int read() throws IOException {
        int ch = this.next;
        // Once -1 is buffered, the underlying reader is not read again.
        if (ch != -1) {
            this.position.advance(ch);
            this.next = this.reader.read();
        }
        return ch;
    }

    @NotNull
    public TextPosition getPosition() {
        // A copy is returned so that callers who keep a position do not see it move as reading
        // goes on.
        return this.position.copy();
    }

    @Override
    public void close() throws IOException {
        this.reader.close();
    }
}

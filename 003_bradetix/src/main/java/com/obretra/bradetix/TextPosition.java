/*
 * Tracks a reading position in text as a character count plus a line and column. advance moves it
 * forward one character at a time.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class TextPosition implements Cloneable {

    private int index = 0;
    private int line = 0;
    private int column = 0;

    public TextPosition(int line, int column) {
        this.line = line;
        this.column = column;
    }

    public TextPosition() {
    }

    public int getIndex() {
        return this.index;
    }

    public int getLine() {
        return this.line;
    }

    public int getColumn() {
        return this.column;
    }

    public void advance(int c) {
        index++;
        if (c == '\n') {
            line++;
            column = 1;
        } else {
            column++;
        }
    }

    public @NotNull TextPosition copy() {
        return new TextPosition(this.line, this.column);
    }

    public String toString() {
        return "line " + this.line + ", column " + this.column;
    }

    /**
     * equals and hashCode use only line and column, so two positions with different index values
     * still compare equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            TextPosition object = (TextPosition) obj;
            return this.line == object.line && this.column == object.column;
        } else {
            return false;
        }
    }

    public int hashCode() {
        return Objects.hash(this.line, this.column);
    }

    @Override
    public @NotNull Object clone() throws CloneNotSupportedException {
        // Returns the result of copy, so this method never actually throws
        // CloneNotSupportedException.
        return this.copy();
    }
}

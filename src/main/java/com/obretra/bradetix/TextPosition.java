/*
 * Mutable cursor over text that counts characters read, lines and columns; equality, hashing and
 * copies use only line and column.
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

    public void advance(int ch) {
        ++this.index;
        if (ch == 10) {
            ++this.line;
            this.column = 1;
        } else {
            ++this.column;
        }

    }

    @NotNull
    public TextPosition copy() {
        // The copy's index starts at 0 whatever this one's was.
        return new TextPosition(this.line, this.column);
    }

    public String toString() {
        return "line " + this.line + ", column " + this.column;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            TextPosition position = (TextPosition) o;
            return this.line == position.line && this.column == position.column;
        } else {
            return false;
        }
    }

    public int hashCode() {
        return Objects.hash(this.line, this.column);
    }

    @NotNull
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }
}

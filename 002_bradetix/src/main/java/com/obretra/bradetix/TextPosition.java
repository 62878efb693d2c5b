/*
 * Tracks a reading position as offset, line and column, moved one character at a time by advance.
 * Equality, hashing and copies use only line and column, so positions at the same line and column
 * match whatever their offsets.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * 表示文本中的位置，包含偏移量、行号和列号。
 */
public final class TextPosition implements Cloneable {
    private int offset = 0;
    private int line = 0;
    private int column = 0;

    /**
     * 初始化新的文本位置。
     *
     * @param line 行号
     * @param column 列号
     */
    public TextPosition(int line, int column) {
        this.line = line;
        this.column = column;
    }

    public TextPosition() {
    }

    /**
     * 获取文本偏移量。
     */
    public int getOffset() {
        return offset;
    }

    /**
     * 获取行号。
     */
    public int getLine() {
        return line;
    }

    /**
     * 获取列号。
     */
    public int getColumn() {
        return column;
    }

    /**
     * 根据读入的字符更新偏移量、行号和列号，遇到换行时列号重置为 1
     * @param c 读入的字符
     */
    public void advance(int c) {
        this.offset++;
        if (c == '\n') {
            this.line++;
            this.column = 1;
        } else {
            this.column++;
        }
    }

    /**
     * 返回当前位置的副本（不含偏移量）。
     */
    @NotNull
    public TextPosition copy() {
        return new TextPosition(line, column);
    }

    @Override
    public String toString() {
        return "line " + line + ", column " + column;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TextPosition other = (TextPosition) o;
        return line == other.line &&
                column == other.column;
    }

    @Override
    public int hashCode() {
        return Objects.hash(line, column);
    }

    @Override
    @NotNull
    public Object clone() throws CloneNotSupportedException {
        // Returns copy(), whose offset is 0, so this never throws the declared exception.
        return copy();
    }
}

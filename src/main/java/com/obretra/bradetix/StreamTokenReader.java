/*
 * Lexer that turns a character stream into tokens and keeps exactly one token of lookahead. The
 * constructor reads the first token at once; peek returns it without moving, and next returns it
 * and reads the following one. Once EOF is reached, next stops reading, so repeated calls keep
 * returning the EOF token. readToken skips whitespace, then tries a number, an identifier or
 * keyword, a single-quoted string, and finally an operator from TokenType. Two-character operators
 * are preferred over single ones, and an unknown character throws ExpressionException with its
 * position.
 */
package com.obretra.bradetix;

import java.io.IOException;
import java.io.Reader;

import org.jetbrains.annotations.NotNull;

/**
 * The lexer: turns characters into tokens, reading one token ahead.
 */
public final class StreamTokenReader implements TokenReader {
    private final CharacterReader source;
    private Token next;

    public StreamTokenReader(@NotNull Reader reader) throws IOException {
        this(CharacterReader.of(reader));
    }

    public StreamTokenReader(@NotNull CharacterReader source) throws IOException {
        this.source = source;
        // Because the first token is read eagerly, a lexing error in it is thrown from the
        // constructor.
        this.next = readToken();
    }

    @Override
    @NotNull
    public TextPosition getLocation() {
        return this.source.getPosition();
    }

    @Override
    @NotNull
    public Token peek() {
        return this.next;
    }

    @Override
    @NotNull
    public Token next() throws IOException {
        Token token = this.next;
        // After EOF the source is not read again, so peek and next both keep returning the same
        // EOF token.
        if (token.getType() != TokenType.EOF) {
            this.next = readToken();
        }
        return token;
    }

    private Token readToken() throws IOException {
        while (Character.isWhitespace(this.source.peek())) {
            this.source.read();
        }
        TextPosition position = this.source.getPosition();
        int ch = this.source.peek();
        if (ch == -1) {
            return new Token(TokenType.EOF, "", position);
        }
        StringBuilder text = new StringBuilder();
        // A '.' followed by a non-digit becomes DOT. Otherwise digits and dots are taken greedily,
        // so '1.2.3' becomes one NUMBER token and checking its form is left to the parser.
        if (IdentifierChars.isDigit(ch) || ch == '.') {
            text.append((char) this.source.read());
            if (ch == '.' && !IdentifierChars.isDigit(this.source.peek())) {
                return new Token(TokenType.DOT, ".", position);
            }
            while (IdentifierChars.isDigit(this.source.peek()) || this.source.peek() == '.') {
                text.append((char) this.source.read());
            }
            return new Token(TokenType.NUMBER, text.toString(), position);
        }
        if (IdentifierChars.isIdentifierStart(ch)) {
            while (IdentifierChars.isIdentifierPart(this.source.peek())) {
                text.append((char) this.source.read());
            }
            String word = text.toString();
            // Keywords match case-insensitively but keep the text as written; for example,
            // 'Return' gives RETURN('Return').
            switch (word.toLowerCase()) {
                case "return":
                    return new Token(TokenType.RETURN, word, position);
                case "break":
                    return new Token(TokenType.BREAK, word, position);
                case "continue":
                    return new Token(TokenType.CONTINUE, word, position);
                case "true":
                    return new Token(TokenType.TRUE, word, position);
                case "false":
                    return new Token(TokenType.FALSE, word, position);
                default:
                    return new Token(TokenType.IDENTIFIER, word, position);
            }
        }
        // Strings use single quotes with no escape handling, and the quotes are dropped from the
        // value. Reaching the end of input before the closing quote throws ExpressionException at
        // the string's start.
        if (ch == '\'') {
            this.source.read();
            while (this.source.peek() != '\'') {
                if (this.source.peek() == -1) {
                    throw new ExpressionException("Unterminated string", position);
                }
                text.append((char) this.source.read());
            }
            this.source.read();
            return new Token(TokenType.STRING, text.toString(), position);
        }
        text.append((char) this.source.read());
        // Two-character symbols are tried first, so '<=' does not split into '<' and '='. The
        // second character is consumed only when a symbol matches.
        for (TokenType type : TokenType.values()) {
            String symbol = type.getSymbol();
            if (symbol != null && symbol.length() == 2 && symbol.charAt(0) == ch && symbol.charAt(1) == this.source.peek()) {
                this.source.read();
                return new Token(type, symbol, position);
            }
        }
        // Otherwise the single character must equal a symbol exactly; a lone '&', '|' or '%' falls
        // through to the exception.
        for (TokenType type : TokenType.values()) {
            if (text.toString().equals(type.getSymbol())) {
                return new Token(type, type.getSymbol(), position);
            }
        }
        throw new ExpressionException("Unexpected character '" + text + "'", position);
    }

    @Override
    public void close() throws IOException {
        this.source.close();
    }
}

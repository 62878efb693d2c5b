/*
 * Turns a stream of tokens into expression trees by recursive descent, one statement per
 * readExpression call. Each level calls the next tighter one: parseExpression handles assignment,
 * parseTernary the conditional, parseBinary the operator table, parseUnary the prefix operators,
 * and parsePostfix member access, calls and indexing on top of parsePrimary. peekExpression reads
 * one statement ahead and stores it in peeked, and readExpression returns that statement before
 * parsing more. End of input yields null.
 */
package com.obretra.bradetix;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The parser: reads statements separated by ';'. Names are looked up in the scope while parsing,
 * so math.clamp or v.x become the function or variable they name.
 */
final class ExpressionReaderImpl implements ExpressionReader {
    private final CharacterReader source;
    private final TokenReader tokens;
    private final PropertyProvider scope;
    /**
     * Holds one statement read ahead by peekExpression; null means nothing is buffered.
     */
    private Visitable peeked;

    ExpressionReaderImpl(@NotNull CharacterReader source, @NotNull PropertyProvider scope) throws IOException {
        this.source = source;
        this.scope = scope;
        this.tokens = new StreamTokenReader(source);
    }

    @Override
    @NotNull
    public CharacterReader getSource() {
        return this.source;
    }

    @Override
    @Nullable
    public Visitable peekExpression() {
        // peekExpression declares no checked exception, so a read failure is rethrown unchecked.
        if (this.peeked == null) {
            try {
                this.peeked = readExpression();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return this.peeked;
    }

    @Override
    @Nullable
    public Visitable readExpression() throws IOException {
        if (this.peeked != null) {
            Visitable expression = this.peeked;
            this.peeked = null;
            return expression;
        }
        // Leading semicolons are skipped, so ';;a' reads as 'a' and input holding only semicolons
        // gives null.
        while (accept(TokenType.SEMICOLON)) {
            // empty statements
        }
        if (this.tokens.peek().getType() == TokenType.EOF) {
            return null;
        }
        Visitor expression = parseExpression();
        // A statement must end in ';' or at end of input, and end of input is left unconsumed; 'a
        // b' throws at 'b'.
        if (!accept(TokenType.SEMICOLON) && this.tokens.peek().getType() != TokenType.EOF) {
            throw unexpected();
        }
        return expression;
    }

    private boolean accept(TokenType type) throws IOException {
        if (this.tokens.peek().getType() == type) {
            this.tokens.next();
            return true;
        }
        return false;
    }

    private void expect(TokenType type) throws IOException {
        if (!accept(type)) {
            throw unexpected();
        }
    }

    private ExpressionException unexpected() {
        Token token = this.tokens.peek();
        return new ExpressionException(token.getType() == TokenType.EOF ? "Unexpected end of expression"
                : "Unexpected token '" + token.getValue() + "'", token.getPosition());
    }

    /**
     * Assignment binds loosest and groups to the right: 'a = b = 1' becomes a = (b = 1) because
     * the right side recurses here. The left side is whatever parseTernary returned.
     */
    private Visitor parseExpression() throws IOException {
        Visitor left = parseTernary();
        if (accept(TokenType.ASSIGN)) {
            return new AssignmentExpression(left, parseExpression());
        }
        return left;
    }

    private Visitor parseTernary() throws IOException {
        Visitor condition = parseBinary(0);
        if (!accept(TokenType.QUESTION)) {
            return condition;
        }
        Visitor whenTrue = parseTernary();
        // Without ':' the false branch is the number 0, so 'c ? 5' acts as 'c ? 5 : 0'. Both
        // branches recurse into parseTernary, so 'a ? b : c ? d : e' nests to the right.
        Visitor whenFalse = accept(TokenType.COLON) ? parseTernary() : new NumberExpression(0);
        return new TernaryCondition(condition, whenTrue, whenFalse);
    }

    /**
     * Binary operators by precedence, lowest first; each level is left-associative.
     */
    private static final TokenType[][] LEVELS = {
            {TokenType.NULL_COALESCE}, {TokenType.OR}, {TokenType.AND}, {TokenType.EQUAL, TokenType.NOT_EQUAL},
            {TokenType.LESS, TokenType.LESS_OR_EQUAL, TokenType.GREATER, TokenType.GREATER_OR_EQUAL},
            {TokenType.PLUS, TokenType.MINUS}, {TokenType.STAR, TokenType.SLASH}};

    /**
     * Parallel to LEVELS: OPS[level][i] is the node operator for token LEVELS[level][i], so both
     * tables need the same shape and order.
     */
    private static final BinaryExpression.Op[][] OPS = {
            {BinaryExpression.Op.NULL_COALESCE}, {BinaryExpression.Op.OR}, {BinaryExpression.Op.AND},
            {BinaryExpression.Op.EQUAL, BinaryExpression.Op.NOT_EQUAL},
            {BinaryExpression.Op.LESS, BinaryExpression.Op.LESS_OR_EQUAL, BinaryExpression.Op.GREATER, BinaryExpression.Op.GREATER_OR_EQUAL},
            {BinaryExpression.Op.ADD, BinaryExpression.Op.SUBTRACT}, {BinaryExpression.Op.MULTIPLY, BinaryExpression.Op.DIVIDE}};

    /**
     * Parses operands at the next tighter level and folds them to the left; past the last row it
     * drops to parseUnary. Tracing '1 - 2 * 3 - 4' at the +/- row: left is 1, the first '-' builds
     * 1 - (2 * 3), and the second builds (1 - 2 * 3) - 4.
     */
    private Visitor parseBinary(int level) throws IOException {
        if (level == LEVELS.length) {
            return parseUnary();
        }
        Visitor left = parseBinary(level + 1);
        loop:
        while (true) {
            TokenType type = this.tokens.peek().getType();
            for (int i = 0; i < LEVELS[level].length; i++) {
                if (LEVELS[level][i] == type) {
                    this.tokens.next();
                    left = new BinaryExpression(OPS[level][i], left, parseBinary(level + 1));
                    // Restarting the outer loop lets another operator of the same level follow; a
                    // token that matches none of them ends the level.
                    continue loop;
                }
            }
            return left;
        }
    }

    /**
     * Prefix operators recurse into parseUnary, so '!!x' nests and '-a * b' negates only a.
     * 'return' instead takes a full expression, assignment included.
     */
    private Visitor parseUnary() throws IOException {
        if (accept(TokenType.BANG)) {
            return new UnaryExpression(UnaryExpression.Op.LOGICAL_NEGATION, parseUnary());
        }
        if (accept(TokenType.MINUS)) {
            return new UnaryExpression(UnaryExpression.Op.ARITHMETICAL_NEGATION, parseUnary());
        }
        if (accept(TokenType.RETURN)) {
            return new UnaryExpression(UnaryExpression.Op.RETURN, parseExpression());
        }
        return parsePostfix(parsePrimary());
    }

    private Visitor parsePostfix(Visitor expression) throws IOException {
        while (true) {
            // Postfix steps chain left to right, so 'a.b(1)[2]' indexes the result of calling a.b.
            if (accept(TokenType.DOT)) {
                Token name = this.tokens.next();
                if (name.getType() != TokenType.IDENTIFIER) {
                    throw new ExpressionException("Expected a name after '.'", name.getPosition());
                }
                // Lower-cased like identifiers in parsePrimary, so property names match regardless
                // of case.
                String property = name.getValue().toLowerCase();
                // A name already bound to a PropertyProvider resolves the property now into a new
                // NamedValue; any other left side becomes an AccessExpression.
                expression = expression instanceof NamedValue named && named.getValue() instanceof PropertyProvider provider
                        ? NamedValue.of(property, provider.getProperty(property))
                        : new AccessExpression(expression, property);
            } else if (accept(TokenType.LEFT_PAREN)) {
                List<Visitor> arguments = new ArrayList<>();
                // '()' gives an empty list; otherwise the arguments are comma-separated full
                // expressions, and a closing ')' is required.
                if (!accept(TokenType.RIGHT_PAREN)) {
                    do {
                        arguments.add(parseExpression());
                    } while (accept(TokenType.COMMA));
                    expect(TokenType.RIGHT_PAREN);
                }
                expression = new CallExpression(expression, arguments);
            } else if (accept(TokenType.LEFT_BRACKET)) {
                Visitor index = parseExpression();
                expect(TokenType.RIGHT_BRACKET);
                expression = new ArrayAccessExpression(expression, index);
            } else {
                return expression;
            }
        }
    }

    private Visitor parsePrimary() throws IOException {
        Token token = this.tokens.next();
        switch (token.getType()) {
            case NUMBER:
                try {
                    return new NumberExpression(Double.parseDouble(token.getValue()));
                } catch (NumberFormatException e) {
                    // Text the double parser rejects is reported at the token's position instead
                    // of escaping as a NumberFormatException.
                    throw new ExpressionException("Invalid number '" + token.getValue() + "'", token.getPosition());
                }
            case STRING:
                return new StringValue(token.getValue());
            // Booleans become numbers: true is 1 and false is 0.
            case TRUE:
                return new NumberExpression(1);
            case FALSE:
                return new NumberExpression(0);
            case BREAK:
                return new LoopControlExpression(LoopControlExpression.LoopControlType.BREAK);
            case CONTINUE:
                return new LoopControlExpression(LoopControlExpression.LoopControlType.CONTINUE);
            case IDENTIFIER:
                String name = token.getValue().toLowerCase();
                return NamedValue.of(name, this.scope.getProperty(name));
            // Parentheses only group and add no node.
            case LEFT_PAREN:
                Visitor inner = parseExpression();
                expect(TokenType.RIGHT_PAREN);
                return inner;
            case LEFT_BRACE:
                List<Visitor> statements = new ArrayList<>();
                // Statements are read until '}'. Stray ';' are skipped and the last statement may
                // omit its ';', so '{a; b}' and '{a; b;}' both hold two statements and '{}' holds
                // none.
                while (!accept(TokenType.RIGHT_BRACE)) {
                    if (!accept(TokenType.SEMICOLON)) {
                        statements.add(parseExpression());
                        if (this.tokens.peek().getType() != TokenType.RIGHT_BRACE) {
                            expect(TokenType.SEMICOLON);
                        }
                    }
                }
                return new ExecutionScope(statements);
            default:
                // Any other token, end of input included, cannot start an expression.
                throw new ExpressionException(token.getType() == TokenType.EOF ? "Unexpected end of expression"
                        : "Unexpected token '" + token.getValue() + "'", token.getPosition());
        }
    }

    @Override
    public void close() throws IOException {
        this.tokens.close();
    }
}

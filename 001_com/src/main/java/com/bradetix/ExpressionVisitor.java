/*
 * Defines a visitor over expression trees in which every typed visit overload falls back to the
 * abstract visit(Expression), so an implementer has to supply only that one method and overrides
 * just the node types it handles specially.
 */
package com.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * 一个访问者接口，用于以类型安全的方式遍历和处理表达式树。
 * 这是访问者模式的具体实现。
 *
 * @param <R> 访问者访问表达式后返回的结果类型。
 */
public interface ExpressionVisitor<R> {

    /**
     * 访问基础表达式的默认方法。
     * 如果某个特定类型的 `visit` 方法没有被子类重写，则会调用此方法。
     *
     * @param expression 要访问的表达式。
     * @return 一个类型为 R 的结果。
     */
    R visit(@NotNull Expression expression);

    /**
     * 访问常量表达式。
     */
    default R visit(@NotNull ConstantExpression expression) {
        // Here and in each overload below, the cast makes the call resolve to the Expression
        // overload; without it the call would pick this same overload and recurse until the stack
        // overflows.
        return visit((Expression) expression);
    }

    /**
     * 访问变量表达式。
     */
    default R visit(@NotNull VariableExpression expression) {
        return visit((Expression) expression);
    }

    /**
     * 访问函数调用表达式。
     */
    default R visit(@NotNull FunctionExpression expression) {
        return visit((Expression) expression);
    }

    /**
     * 访问一元表达式。
     */
    default R visit(@NotNull UnaryExpression expression) {
        return visit((Expression) expression);
    }

    /**
     * 访问二元表达式。
     */
    default R visit(@NotNull BinaryExpression expression) {
        return visit((Expression) expression);
    }

    /**
     * 访问三元表达式。
     */
    default R visit(@NotNull TernaryExpression expression) {
        return visit((Expression) expression);
    }

    /**
     * 访问赋值表达式。
     */
    default R visit(@NotNull AssignmentExpression expression) {
        return visit((Expression) expression);
    }

    /**
     * 访问数组表达式。
     */
    default R visit(@NotNull ArrayExpression expression) {
        return visit((Expression) expression);
    }

    /**
     * 访问不支持的表达式。
     */
    default R visit(@NotNull UnsupportedExpression expression) {
        // Unsupported expressions, like the rest, reach the generic visit by default rather than
        // visitUnsupported; nothing here links the two.
        return visit((Expression) expression);
    }

    /**
     * 默认总是抛出 UnsupportedOperationException。
     */
    default UnsupportedResult visitUnsupported(@NotNull UnsupportedExpression expression) {
        // Returns UnsupportedResult instead of R, so it sits outside the overload chain; the
        // exception message embeds the expression's toString form.
        throw new UnsupportedOperationException("Unsupported expression type: " + expression);
    }

    /**
     * 访问字符串表达式。
     */
    default R visit(@NotNull StringExpression expression) {
        return visit((Expression) expression);
    }

    /**
     * 访问作用域表达式。
     */
    default R visit(@NotNull ScopeExpression expression) {
        return visit((Expression) expression);
    }

    /**
     * 访问返回表达式。
     */
    default R visit(@NotNull ReturnExpression expression) {
        return visit((Expression) expression);
    }
}

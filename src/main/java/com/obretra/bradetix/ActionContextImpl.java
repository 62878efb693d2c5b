/*
 * Acts as an expression visitor: each visitNode overload computes the value of one node kind,
 * evaluating sub-expressions through evaluate. Truth values are the doubles 1.0 and 0.0. The
 * stored value is written only by the default unary case, and every block run by this context
 * stops as soon as it is set. copy and withValue build fresh contexts that start with no stored
 * value.
 */
package com.obretra.bradetix;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The runtime: evaluates parsed expressions for one entity and holds the value that a return
 * statement gave.
 */
public class ActionContextImpl<TEntity> implements ActionContext<TEntity> {
    private final TEntity entity;
    /**
     * Null until the default unary case stores a result; once set, each block checks it before its
     * next statement and stops.
     */
    private Object value;

    public ActionContextImpl(@Nullable TEntity entity) {
        this.entity = entity;
    }

    @Override
    public TEntity getEntity() {
        return this.entity;
    }

    @Override
    @NotNull
    public ActionContext<TEntity> copy() {
        // Same entity, but the stored value is not carried over.
        return new ActionContextImpl<>(this.entity);
    }

    @Override
    @Nullable
    public Object getValue() {
        return this.value;
    }

    @Override
    @NotNull
    public <TNewEntity> ActionContext<TNewEntity> withValue(@Nullable TNewEntity value) {
        // Builds a fresh context around the given value as entity; this context's stored value is
        // not passed on.
        return new ActionContextImpl<>(value);
    }

    /**
     * Reads a bound value: a value provider is asked for its value, anything else is the value.
     */
    private Object resolve(Object bound) {
        return bound instanceof ValueProvider provider ? provider.provide(this) : bound;
    }

    @Override
    public Object visitNode(@NotNull Visitable visitable) {
        // Wrapped expressions and target holders are asked through their provider; any other
        // visitable gives null.
        if (visitable instanceof WrappedExpression expression) {
            return expression.getOperand().provide(this);
        }
        if (visitable instanceof TargetHolder holder) {
            return holder.getTarget().provide(this);
        }
        return null;
    }

    @Override
    public Object visitNode(@NotNull NumberExpression expression) {
        return expression.getValue();
    }

    @Override
    public Object visitNode(@NotNull StringValue expression) {
        return expression.getValue();
    }

    @Override
    public Object visitNode(@NotNull NamedValue expression) {
        return resolve(expression.getValue());
    }

    @Override
    public Object visitNode(@NotNull AccessExpression expression) {
        Object object = evaluate(expression.getObject());
        // A null object or one that is not a property provider gives null instead of failing.
        return object instanceof PropertyProvider provider ? resolve(provider.getProperty(expression.getProperty())) : null;
    }

    @Override
    public Object visitNode(@NotNull ArrayAccessExpression expression) {
        Object array = evaluate(expression.getArray());
        // An index outside 0..size-1 gives null; for example, index 3 on a 3-element array. A
        // container that is neither an Object[] nor a List also gives null.
        int index = ValueConverter.asInt(evaluate(expression.getIndex()));
        if (array instanceof Object[] objects) {
            return index >= 0 && index < objects.length ? objects[index] : null;
        }
        if (array instanceof List<?> list) {
            return index >= 0 && index < list.size() ? list.get(index) : null;
        }
        return null;
    }

    @Override
    public Object visitNode(@NotNull AssignmentExpression expression) {
        Object value = evaluate(expression.getValue());
        // Only a target-holder variable receives the value; for any other left side nothing is
        // stored, but the value is still returned.
        if (expression.getVariable() instanceof TargetHolder holder) {
            holder.getTarget().onSyncValue(this, value);
        }
        return value;
    }

    @Override
    public Object visitNode(@NotNull UnaryExpression expression) {
        Object value = evaluate(expression.getExpression());
        switch (expression.getOp()) {
            case LOGICAL_NEGATION:
                return ValueConverter.asBoolean(value) ? 0.0 : 1.0;
            case ARITHMETICAL_NEGATION:
                return -ValueConverter.asDouble(value);
            default:
                // Any other operator stores its operand as the context's value, turning null into
                // 0.0 so the value is non-null and enclosing blocks stop.
                this.value = value == null ? 0.0 : value;
                return this.value;
        }
    }

    @Override
    public Object visitNode(@NotNull BinaryExpression expression) {
        Object left = evaluate(expression.getLeft());
        // AND, OR and NULL_COALESCE evaluate the right side only when needed, so the right-side
        // evaluation below must stay after this switch; for example, a false left under AND never
        // evaluates the right.
        switch (expression.getOp()) {
            case AND:
                return ValueConverter.asBoolean(left) && ValueConverter.asBoolean(evaluate(expression.getRight())) ? 1.0 : 0.0;
            case OR:
                return ValueConverter.asBoolean(left) || ValueConverter.asBoolean(evaluate(expression.getRight())) ? 1.0 : 0.0;
            case NULL_COALESCE:
                return left != null ? left : evaluate(expression.getRight());
            default:
                break;
        }
        Object right = evaluate(expression.getRight());
        if (expression.getOp() == BinaryExpression.Op.EQUAL || expression.getOp() == BinaryExpression.Op.NOT_EQUAL) {
            // If either side is a Number, both compare as doubles, so 1.0 equals an integer 1;
            // otherwise Objects.equals decides, so two nulls are equal.
            boolean equal = left instanceof Number || right instanceof Number
                    ? ValueConverter.asDouble(left) == ValueConverter.asDouble(right)
                    : Objects.equals(left, right);
            // The match is flipped for NOT_EQUAL: equal operands give 1.0 under EQUAL and 0.0
            // under NOT_EQUAL.
            return equal == (expression.getOp() == BinaryExpression.Op.EQUAL) ? 1.0 : 0.0;
        }
        double a = ValueConverter.asDouble(left);
        double b = ValueConverter.asDouble(right);
        switch (expression.getOp()) {
            case LESS:
                return a < b ? 1.0 : 0.0;
            case LESS_OR_EQUAL:
                return a <= b ? 1.0 : 0.0;
            case GREATER:
                return a > b ? 1.0 : 0.0;
            case GREATER_OR_EQUAL:
                return a >= b ? 1.0 : 0.0;
            case ADD:
                return a + b;
            case SUBTRACT:
                return a - b;
            case MULTIPLY:
                return a * b;
            default:
                // Any operator not matched above divides; by double rules 1/0 gives Infinity and
                // 0/0 gives NaN rather than an exception.
                return a / b;
        }
    }

    @Override
    public Object visitNode(@NotNull TernaryCondition expression) {
        // Only the chosen branch is evaluated.
        return ValueConverter.asBoolean(evaluate(expression.getConditional()))
                ? evaluate(expression.getTrueExpression())
                : evaluate(expression.getFalseExpression());
    }

    /**
     * Calls a function with the unevaluated arguments; a function that does not take this
     * number of arguments is not called and gives null.
     */
    @Override
    public Object visitNode(@NotNull CallExpression expression) {
        Object function = evaluate(expression.getFunction());
        if (!(function instanceof MathFunction mathFunction) || !mathFunction.acceptsArgCount(expression.getArguments().size())) {
            return null;
        }
        return mathFunction.evaluate(this, new MathFunction.Arguments(expression.getArguments()));
    }

    @Override
    public Object visitNode(@NotNull LoopControlExpression expression) {
        // The operand is returned as is; a block stops when a statement's result is a
        // LoopControlType.
        return expression.getOperand();
    }

    @Override
    public Object visitNode(@NotNull ExecutionScope expression) {
        // Builds the block function and runs it at once with no arguments, so the block's value is
        // the loop control it met, or null.
        return evaluate(expression).evaluate(this, MathFunction.EMPTY);
    }

    /**
     * A block runs its statements in order; it stops at break or continue, which it gives as its
     * value, and after a return.
     */
    @Override
    public MathFunction evaluate(@NotNull ExecutionScope expression) {
        return (context, arguments) -> {
            for (Visitor statement : expression.getExpressions()) {
                // Checked before each statement, so a value stored by the previous statement, or
                // before the block began, ends the block with null.
                if (this.value != null) {
                    return null;
                }
                Object result = evaluate(statement);
                if (result instanceof LoopControlExpression.LoopControlType) {
                    return result;
                }
            }
            return null;
        };
    }
}

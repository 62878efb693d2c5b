package com.obretra.bradetix;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface Evaluator {

    @Nullable
    Object evaluate(@NotNull ArgumentList<?> argumentList, @NotNull ExpressionArgs expressionArgs);

    /**
     * Returns true by default, so any number of arguments is accepted unless an implementation
     * narrows it.
     */
    default boolean acceptsArgCount(int i) {
        return true;
    }

    /**
     * A single shared instance backed by a mutable list; adding to it would affect every user.
     */
    ExpressionArgs EMPTY = new ExpressionArgs(new ArrayList<>());

    public static class ExpressionArgs {

        private final List<ResultFunction> expressions;

        public ExpressionArgs(List<ResultFunction> list) {
            this.expressions = list;
        }

        public int size() {
            return this.expressions.size();
        }

        /**
         * Each getter evaluates expression i again on every call, so reading the same index twice
         * runs it twice; an index out of range throws.
         */
        public String getString(@NotNull ArgumentList<?> argumentList, int i) {
            return ValueConverter.asString(argumentList.evaluate(this.expressions.get(i)));
        }

        public double getDouble(@NotNull ArgumentList<?> argumentList, int i) {
            return ValueConverter.asDouble(argumentList.evaluate(this.expressions.get(i)));
        }

        public int getInt(@NotNull ArgumentList<?> argumentList, int i) {
            return ValueConverter.asInt(argumentList.evaluate(this.expressions.get(i)));
        }

        public float getFloat(@NotNull ArgumentList<?> argumentList, int i) {
            return ValueConverter.asFloat(argumentList.evaluate(this.expressions.get(i)));
        }

        public boolean getBoolean(@NotNull ArgumentList<?> argumentList, int i) {
            return ValueConverter.asBoolean(argumentList.evaluate(this.expressions.get(i)));
        }

        public Object getObject(@NotNull ArgumentList<?> argumentList, int i) {
            return argumentList.evaluate(this.expressions.get(i));
        }

        public ResultFunction get(int i) {
            return this.expressions.get(i);
        }
    }
}

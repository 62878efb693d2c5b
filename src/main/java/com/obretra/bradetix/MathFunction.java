/*
 * Defines a function that expressions can call. evaluate receives the entity accessor and the
 * argument expressions and returns a value, which may be null. Arguments keeps the argument
 * expressions unevaluated, and each typed getter evaluates the expression at an index through the
 * accessor and converts the result with ValueConverter. An argument is therefore evaluated again
 * on every getter call.
 */
package com.obretra.bradetix;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface MathFunction {

    @Nullable
    Object evaluate(@NotNull EntityAccessor<?> argumentList, @NotNull Arguments expressionArgs);

    /**
     * Returns true for every count unless an implementation overrides it.
     */
    default boolean acceptsArgCount(int i) {
        return true;
    }

    /**
     * A shared instance holding no arguments, so size() returns 0.
     */
    Arguments EMPTY = new Arguments(new ArrayList<>());

    public static class Arguments {

        private final List<Visitor> expressions;

        public Arguments(List<Visitor> list) {
            this.expressions = list;
        }

        public int size() {
            return this.expressions.size();
        }

        /**
         * i must be between 0 and size()-1, otherwise the list throws IndexOutOfBoundsException.
         * The same holds for every getter.
         */
        public String getString(@NotNull EntityAccessor<?> argumentList, int i) {
            return ValueConverter.asString(argumentList.evaluate(this.expressions.get(i)));
        }

        public double getDouble(@NotNull EntityAccessor<?> argumentList, int i) {
            return ValueConverter.asDouble(argumentList.evaluate(this.expressions.get(i)));
        }

        public int getInt(@NotNull EntityAccessor<?> argumentList, int i) {
            return ValueConverter.asInt(argumentList.evaluate(this.expressions.get(i)));
        }

        public float getFloat(@NotNull EntityAccessor<?> argumentList, int i) {
            return ValueConverter.asFloat(argumentList.evaluate(this.expressions.get(i)));
        }

        public boolean getBoolean(@NotNull EntityAccessor<?> argumentList, int i) {
            return ValueConverter.asBoolean(argumentList.evaluate(this.expressions.get(i)));
        }

        /**
         * Returns the evaluated value with no conversion.
         */
        public Object getObject(@NotNull EntityAccessor<?> argumentList, int i) {
            return argumentList.evaluate(this.expressions.get(i));
        }

        /**
         * Returns the expression itself without evaluating it.
         */
        public Visitor get(int i) {
            return this.expressions.get(i);
        }
    }
}

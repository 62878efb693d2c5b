/*
 * The contract for a callable expression function: evaluate receives the variable context and the
 * raw argument tokens. Arguments resolves each token against that context only when a typed getter
 * asks for it. isLazyArg is true for every index unless an implementation overrides it.
 */
package com.obretra.bradetix;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface FunctionArgs {
    @Nullable
    Object evaluate(@NotNull VariableContext<?> function, @NotNull Arguments arguments);

    default boolean isLazyArg(int i) {
        return true;
    }

    /**
     * A single shared instance whose size() is 0, so any getter on it throws
     * IndexOutOfBoundsException.
     */
    Arguments EMPTY = new Arguments(new ArrayList<>());

    public static class Arguments {
        private final List<Token> values;

        /**
         * The list is stored by reference, not copied, so later changes to it show through these
         * Arguments.
         */
        public Arguments(List<Token> values) {
            this.values = values;
        }

        public int size() {
            return values.size();
        }

        /**
         * Each typed getter resolves the token at index i again on every call and converts it with
         * ValueConverter. Any index outside 0 to size()-1 throws from List.get.
         */
        public String getString(@NotNull VariableContext<?> variableContext, int i) {
            return ValueConverter.asString(variableContext.resolve(values.get(i)));
        }

        public double getDouble(@NotNull VariableContext<?> variableContext, int i) {
            return ValueConverter.asDouble(variableContext.resolve(values.get(i)));
        }

        public int getInt(@NotNull VariableContext<?> variableContext, int i) {
            return ValueConverter.asInt(variableContext.resolve(values.get(i)));
        }

        public float getFloat(@NotNull VariableContext<?> variableContext, int i) {
            return ValueConverter.asFloat(variableContext.resolve(values.get(i)));
        }

        public boolean getBoolean(@NotNull VariableContext<?> variableContext, int i) {
            return ValueConverter.asBoolean(variableContext.resolve(values.get(i)));
        }

        public Object getObject(@NotNull VariableContext<?> variableContext, int i) {
            return variableContext.resolve(values.get(i));
        }

        public Token get(int i) {
            return values.get(i);
        }
    }
}

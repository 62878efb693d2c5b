/*
 * Gives out one cached evaluable per property id, looked up from its name. Its value is read from
 * the render context's level holder at evaluation time, not when the property is requested.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

import org.jetbrains.annotations.NotNull;

public class PropertyStore implements PropertyAccessor {
    private final Int2ReferenceOpenHashMap<Variable> variables = new Int2ReferenceOpenHashMap<>();

    @Override
    public Object getProperty(String name) {
        // Names that map to the same id share one Variable instance until clear empties the cache.
        return this.variables.computeIfAbsent(PropertyKeys.idOf(name), Variable::new);
    }

    public void clear() {
        this.variables.clear();
    }

    private static class Variable implements Evaluable {
        private final int index;

        private Variable(int index) {
            this.index = index;
        }

        @Override
        public Object evaluate(@NotNull EvaluationContext<?> evaluationContext) {
            // The render context must be a RenderContext or the cast throws. With no level holder
            // the property evaluates to null.
            LevelHolder levelHolder = ((RenderContext) evaluationContext.getRenderContext()).getLevelHolder();
            if (levelHolder != null) {
                return levelHolder.get(this.index);
            }
            return null;
        }
    }
}

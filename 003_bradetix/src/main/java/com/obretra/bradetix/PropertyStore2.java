/*
 * Maps variable names to slot indices in first-seen order. Each name gets a binding that reads and
 * writes the host's variable storage at its index. reset forgets all names and restarts numbering
 * at zero.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import javax.annotation.Nonnull;

public class PropertyStore2 implements ExpressionVariables {
    private final Object2ReferenceMap<String, IndexedProperty> slots = new Object2ReferenceOpenHashMap<>();

    private int nextIndex = 0;

    @Override
    public Object getProperty(String name) {
        // A repeated name returns its existing binding. A new name takes nextIndex, which is then
        // incremented, so a, b, a gives 0, 1, 0.
        return slots.computeIfAbsent(name, s -> new IndexedProperty(nextIndex++));
    }

    public void reset() {
        slots.clear();
        nextIndex = 0;
    }

    private static class IndexedProperty implements PropertyBinding {
        private final int index;

        private IndexedProperty(int index) {
            this.index = index;
        }

        @Override
        public Object get(@Nonnull EvalContext<?> ctx) {
            return ((ScriptHost<?>) ctx.getHost())
                    .getVariableStorage().get(index);
        }

        @Override
        public void set(@Nonnull EvalContext<?> ctx, Object value) {
            ((ScriptHost<?>) ctx.getHost())
                    .getVariableStorage().set(index, value);
        }
    }
}

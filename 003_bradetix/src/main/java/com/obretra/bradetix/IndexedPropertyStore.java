/*
 * Gives each property name a fixed slot number the first time it is looked up. It returns a
 * variable object that reads and writes that slot in the target entity context's variable list.
 * clearAll empties the table and numbering starts over at 0.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceFunction;
import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import org.jetbrains.annotations.NotNull;

public class IndexedPropertyStore implements PropertyResolver {
    private final Object2ReferenceMap<String, IndexedProperty> properties;
    private int nextIndex;

    public IndexedPropertyStore() {
        this.properties = new Object2ReferenceOpenHashMap<>();
        this.nextIndex = 0;
    }

    @Override
    public Object getProperty(String name) {
        // Numbers start at 0 and rise by one for each new name: "a" gets 0, "b" gets 1, and a
        // second lookup of "a" returns the same object with slot 0.
        return this.properties.computeIfAbsent(name,
                (Object2ReferenceFunction<String, IndexedProperty>) key -> new IndexedProperty(this.nextIndex++));
    }

    public void clearAll() {
        this.properties.clear();
        this.nextIndex = 0;
    }

    private static class IndexedProperty implements ContextVariable {
        private final int index;

        private IndexedProperty(int index) {
            this.index = index;
        }

        @Override
        public Object get(@NotNull ExecutionScope<?> scope) {
            // The scope's target must be an EntityContext, or the cast throws ClassCastException.
            return ((EntityContext) scope.getTarget()).getVariables().get(this.index);
        }

        @Override
        public void set(@NotNull ExecutionScope<?> scope, Object value) {
            ((EntityContext) scope.getTarget()).getVariables().set(this.index, value);
        }
    }
}

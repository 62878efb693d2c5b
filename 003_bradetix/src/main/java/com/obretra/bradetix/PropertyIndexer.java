/*
 * Gives each distinct property name a sequential integer index on first request, returning a key
 * that reads and writes that slot in the entity wrapper's property list. Later requests for the
 * same name return the same key.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import javax.annotation.Nonnull;

/**
 * Simple property indexer to map property key to index.
 * <p>
 * This is a single-threaded implementation.
 */
public class PropertyIndexer implements PropertyProvider {
    private final Object2ReferenceMap<String, PropertyKey> keyMap;

    private int nextIndex;

    public PropertyIndexer() {
        keyMap = new Object2ReferenceOpenHashMap<>();
        nextIndex = 0;
    }

    @Override
    public Object getProperty(String key) {
        // Indices start at 0 and grow by one per new name, so names a then b get 0 and 1.
        return keyMap.computeIfAbsent(key, k -> new PropertyKey(nextIndex++));
    }

    public void clear() {
        keyMap.clear();
        // Keys handed out earlier keep their old indices, which newly requested names will reuse.
        nextIndex = 0;
    }

    private static class PropertyKey implements PropertyAccessor {
        private final int index;

        private PropertyKey(int index) {
            this.index = index;
        }

        @Override
        public Object getValue(@Nonnull ExecutionContext<?> o) {
            return ((EntityWrapper) o.getEntity()).getProperties().get(index);
        }

        @Override
        public void setValue(@Nonnull ExecutionContext<?> o, Object o1) {
            ((EntityWrapper) o.getEntity()).getProperties().set(index, o1);
        }
    }
}

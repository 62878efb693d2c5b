/*
 * Maps property names to lazily created IntProperty objects, each keyed by an integer id from
 * StringIdRegistry. Each one reads and writes the entity's timer slot at that id. The same name
 * returns the same cached object until clearProperties empties the cache.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

import org.jetbrains.annotations.NotNull;

public class PropertyStore implements PropertyProvider {

    private final Int2ReferenceOpenHashMap<IntProperty> properties = new Int2ReferenceOpenHashMap<>();

    @Override
    public Object getProperty(String name) {
        // computeIfAbsent passes the id to the IntProperty constructor only on the first lookup;
        // later calls return the cached instance.
        return properties.computeIfAbsent(StringIdRegistry.getOrCreateId(name), IntProperty::new);
    }

    public void clearProperties() {
        properties.clear();
    }

    private static class IntProperty implements ValueSyncListener {

        private final int key;

        private IntProperty(int key) {
            this.key = key;
        }

        @Override
        public Object provide(@NotNull EntityAccessor<?> entity) {
            // The entity must implement EntityContext, or the cast throws ClassCastException.
            return ((EntityContext) entity.getEntity()).getTimers().getIndexed(key);
        }

        @Override
        public void onSyncValue(@NotNull EntityAccessor<?> entity, Object object) {
            ((EntityContext) entity.getEntity()).getTimers().setIndexed(key, object);
        }
    }
}

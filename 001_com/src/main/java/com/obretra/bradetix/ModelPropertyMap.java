/*
 * Maps property names to cached accessors keyed by the int that PropertyRegistry.indexOf returns,
 * so repeated lookups of one key reuse a single PropertyAccessor. Each accessor reads and writes
 * its index slot in the holder owner's property store, and that owner must be a BlockContext.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

import org.jetbrains.annotations.NotNull;

public class ModelPropertyMap implements PropertyProvider {
    private final Int2ReferenceOpenHashMap<PropertyAccessor> accessorCache = new Int2ReferenceOpenHashMap<>();

    @Override
    public Object getProperty(String key) {
        // computeIfAbsent builds an accessor only the first time an index appears, and two keys
        // that share an index also share one accessor.
        return accessorCache.computeIfAbsent(PropertyRegistry.indexOf(key), PropertyAccessor::new);
    }

    public void clear() {
        // After clearing, the next lookup for each key creates a fresh accessor.
        accessorCache.clear();
    }

    private static class PropertyAccessor implements PropertyBinding {
        private final int index;

        private PropertyAccessor(int index) {
            this.index = index;
        }

        @Override
        public Object get(@NotNull PropertyHolder<?> holder) {
            // Any owner that is not a BlockContext makes this cast throw ClassCastException, and
            // set works the same way.
            return ((BlockContext<?>) holder.getOwner()).getPropertyStore().get(index);
        }

        @Override
        public void set(@NotNull PropertyHolder<?> holder, Object value) {
            ((BlockContext<?>) holder.getOwner()).getPropertyStore().set(index, value);
        }
    }
}

/*
 * Hands out one shared accessor per hashed property name: getProperty turns the key into an int
 * with KeyHasher, and the accessor made for that int reads and writes that numbered slot in the
 * property store of the EntityRef given as the call's context. Keys with equal hashes share one
 * accessor and one slot.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

import org.jetbrains.annotations.NotNull;

public class DataAccessorCache implements PropertyProvider {

    private final Int2ReferenceOpenHashMap<IndexedAccessor> accessors = new Int2ReferenceOpenHashMap<>();

    @Override
    public Object getProperty(String key) {
        int hash = KeyHasher.hash(key);
        return accessors.computeIfAbsent(hash, IndexedAccessor::new);
    }

    public void clearCache() {
        // Accessors made before this are no longer cached; the next request for a key builds a
        // fresh one.
        accessors.clear();
    }

    private static class IndexedAccessor implements PropertyAccessor {

        private final int index;

        private IndexedAccessor(int index) {
            this.index = index;
        }

        @Override
        public Object getValue(@NotNull ArgumentList<?> args) {
            EntityRef entityRef = (EntityRef) args.getContext();
            return entityRef.getPropertyStore().get(this.index);
        }

        @Override
        public void setValue(@NotNull ArgumentList<?> args, Object value) {
            EntityRef entityRef = (EntityRef) args.getContext();
            entityRef.getPropertyStore().set(this.index, value);
        }
    }
}

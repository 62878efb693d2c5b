/*
 * Hands out property accessors keyed by a hash of the property name, and caches one per hash so
 * repeated lookups of a name return the same accessor. Each accessor reads and writes the holder's
 * property list, using that hash as the index, so two names whose hashes collide share one slot.
 * clear empties the cache, so later lookups build new accessors.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

import org.jetbrains.annotations.NotNull;

public class IntKeyedProperties implements PropertyProvider {
    private final Int2ReferenceOpenHashMap<PropertySlot> slots = new Int2ReferenceOpenHashMap<>();

    @Override
    public Object getProperty(String name) {
        return this.slots.computeIfAbsent(StringHashes.hash(name), PropertySlot::new);
    }

    public void clear() {
        this.slots.clear();
    }

    private static class PropertySlot implements PropertyAccessor {
        private final int index;

        private PropertySlot(int i) {
            this.index = i;
        }

        @Override
        public Object get(@NotNull ConditionContext<?> context) {
            // The holder is cast to EntityHolder, so these accessors need a context whose holder
            // is one.
            return ((EntityHolder) context.getHolder()).getProperties().get(this.index);
        }

        @Override
        public void set(@NotNull ConditionContext<?> context, Object value) {
            ((EntityHolder) context.getHolder()).getProperties().set(this.index, value);
        }
    }
}

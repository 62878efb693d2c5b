/*
 * Assigns each variable name an integer slot on its first lookup and returns a slot object that
 * reads and writes that index in the context's controller. Indices count up from 0 in the order
 * names are first requested. Clear forgets every name and restarts the count at 0, so slots handed
 * out before clear share indices with slots handed out after it.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceFunction;
import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import org.jetbrains.annotations.NotNull;

public class VariableStore implements PropertyProvider {
    private final Object2ReferenceMap<String, VariableStore.VariableSlot> slots = new Object2ReferenceOpenHashMap<>();
    private int nextIndex = 0;

    @Override
    public Object getProperty(String name) {
        // Repeat lookups return the same slot: a first request for "a" gets 0, then "b" gets 1,
        // and "a" again gets the existing 0.
        return slots.computeIfAbsent(name, (Object2ReferenceFunction<String, VariableStore.VariableSlot>) key -> new VariableStore.VariableSlot(nextIndex++));
    }

    public void clear() {
        slots.clear();
        nextIndex = 0;
    }

    private static class VariableSlot implements ValueSyncListener {
        private final int index;

        private VariableSlot(int index) {
            this.index = index;
        }

        @Override
        public Object provide(@NotNull EntityAccessor<?> provider) {
            // Assumes provider.getEntity() is an EntityContext; any other type makes this cast
            // throw.
            return ((EntityContext<?>) provider.getEntity()).getController().get(index);
        }

        @Override
        public void onSyncValue(@NotNull EntityAccessor<?> provider, Object value) {
            ((EntityContext<?>) provider.getEntity()).getController().set(index, value);
        }
    }
}

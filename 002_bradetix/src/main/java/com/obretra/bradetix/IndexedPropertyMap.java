/*
 * Gives each property name a fixed integer slot and returns an accessor that reads and writes that
 * slot in the data of the entity held by an argument list. Slots are numbered 0, 1, 2 in the order
 * names are first requested, so a repeated name gets its existing accessor back. After clear, all
 * names are forgotten and numbering restarts at zero. Accessors handed out earlier still point at
 * their old indexes.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceFunction;
import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import org.jetbrains.annotations.NotNull;

public class IndexedPropertyMap implements PropertyProvider {

    private final Object2ReferenceMap<String, IndexedProperty> properties = new Object2ReferenceOpenHashMap<>();

    /**
     * Holds the index the next unseen name will receive, which equals the number of names mapped
     * since the last clear.
     */
    private int nextIndex = 0;

    @Override
    public Object getProperty(String str) {
        // Each new property name gets the next free slot index
        return this.properties.computeIfAbsent(str, (Object2ReferenceFunction<String, IndexedProperty>) k -> {
            IndexedProperty reference = new IndexedProperty(this.nextIndex);
            this.nextIndex = this.nextIndex + 1;
            return reference;
        });
    }

    public void clear() {
        this.properties.clear();
        this.nextIndex = 0;
    }

    private static class IndexedProperty implements PropertyAccessor {

        private final int index;

        private IndexedProperty(int i) {
            this.index = i;
        }

        @Override
        public Object getValue(@NotNull ArgumentList<?> argumentList) {
            // Casts the argument list's entity to EntityRef, so any other entity type throws
            // ClassCastException here and in setValue.
            return ((EntityRef) argumentList.getEntity()).getData().get(this.index);
        }

        @Override
        public void setValue(@NotNull ArgumentList<?> argumentList, Object obj) {
            ((EntityRef) argumentList.getEntity()).getData().set(this.index, obj);
        }
    }
}

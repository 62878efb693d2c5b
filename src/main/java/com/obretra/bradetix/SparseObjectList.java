/*
 * Keeps three stores: a growable array addressed by int, holders in indexedValues created on
 * demand, and sparseValues holding only the keys given to the last setKeys. setKeys puts the same
 * holder into both maps for each key, so a later setIndexed on that key is visible through
 * getSparse. It also clears the array and drops every earlier indexed holder.
 */
package com.obretra.bradetix;

import java.util.Arrays;

import org.jetbrains.annotations.Nullable;

public class SparseObjectList implements IndexedStorage, TimerSet, AnimationTransformContext {
    private static final int INITIAL_SIZE = 16;
    private static final int DEFAULT_CAPACITY = 16;
    private Object[] elements = new Object[DEFAULT_CAPACITY];
    private final StringKeyIntMap<Holder> indexedValues = new StringKeyIntMap<>(INITIAL_SIZE);
    private StringKeyIntMap<Holder> sparseValues = new StringKeyIntMap<>();

    /**
     * Grows to at least double the length: with length 16, a request for 20 gives 32 and a request
     * for 40 gives 40.
     */
    private void ensureCapacity(int i) {
        if (elements.length >= i) {
            return;
        }
        if (i < elements.length * 2) {
            i = elements.length * 2;
        }
        elements = Arrays.copyOf(elements, i);
    }

    @Override
    public Object get(int v) {
        // Reads also grow the array, so any non-negative index past the end returns null instead
        // of throwing.
        ensureCapacity(v + 1);
        return elements[v];
    }

    @Override
    public void set(int v, Object value) {
        ensureCapacity(v + 1);
        elements[v] = value;
    }

    @Override
    public Object getIndexed(int v) {
        // Even a read creates and keeps a holder for a key it has not seen.
        return indexedValues.computeIfAbsent(v, key -> new Holder()).value;
    }

    @Override
    public void setIndexed(int v, Object value) {
        indexedValues.computeIfAbsent(v, key -> new Holder()).value = value;
    }

    @Override
    public Object getSparse(int v) {
        Holder holder = sparseValues.get(v);
        if (holder != null) {
            return holder.value;
        }
        return null;
    }

    public void setKeys(@Nullable HashedStringSet value) {
        Arrays.fill(elements, null);
        indexedValues.clear();
        // The new map is filled and trimmed before it replaces sparseValues; a null set leaves it
        // empty.
        StringKeyIntMap map = new StringKeyIntMap<>();
        if (value != null) {
            for (int v : value) {
                Holder holder = new Holder();
                indexedValues.put(v, holder);
                map.put(v, holder);
            }
        }
        map.trim();
        sparseValues = map;
    }

    private static class Holder {
        public Object value = null;
    }
}

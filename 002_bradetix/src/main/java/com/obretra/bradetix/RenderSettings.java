/*
 * Keeps render values in three stores: an array addressed by index that grows on demand, a map of
 * holders created on first access, and a sparse map read by getValue. reset empties the first two
 * and rebuilds the sparse map from the given keys, sharing holders with slots.
 */
package com.obretra.bradetix;

import java.util.Arrays;
import java.util.Iterator;

import org.jetbrains.annotations.Nullable;

public class RenderSettings implements RenderInfo, PlayerRenderContext, PlayerState {
    private static final int DEFAULT_CAPACITY = 16;
    private static final int DEFAULT_MAP_CAPACITY = 16;

    private static class ValueHolder {
        public Object value = null;
    }

    private Object[] values = new Object[DEFAULT_CAPACITY];
    private final StringKeyMap<ValueHolder> slots = new StringKeyMap<>(DEFAULT_MAP_CAPACITY);
    private StringKeyMap<ValueHolder> sparseSlots = new StringKeyMap<>();

    /**
     * Grows to the larger of i and twice the length: from 16, get(20) asks for 21 and gets 32,
     * while get(40) asks for 41 and gets 41.
     */
    private void ensureCapacity(int i) {
        if (this.values.length >= i) {
            return;
        }

        // grow to at least double the current size
        if (i < this.values.length * 2) {
            i = this.values.length * 2;
        }

        this.values = Arrays.copyOf(this.values, i);
    }

    @Override
    public Object get(int index) {
        ensureCapacity(index + 1);
        return this.values[index];
    }

    @Override
    public void set(int index, Object value) {
        ensureCapacity(index + 1);
        this.values[index] = value;
    }

    @Override
    public Object get2(int index) {
        // Reading an unset index still creates an empty holder, which a later set2 on that index
        // then reuses.
        return this.slots.computeIfAbsent(index, v -> new ValueHolder()).value;
    }

    @Override
    public void set2(int index, Object v) {
        this.slots.computeIfAbsent(index, k -> new ValueHolder()).value = v;
    }

    @Override
    public Object getValue(int index) {
        final ValueHolder v = this.sparseSlots.get(index);
        if (v != null) {
            return v.value;
        }

        return null;
    }

    public void reset(@Nullable StringHashSet keys) {
        Arrays.fill(this.values, null);
        this.slots.clear();

        StringKeyMap<ValueHolder> sparse = new StringKeyMap<>();
        if (keys != null) {
            Iterator iterator = keys.iterator();
            while (iterator.hasNext()) {
                int i = (Integer) iterator.next();
                ValueHolder value = new ValueHolder();
                // Both maps get the same holder, so getValue returns whatever set2 stores under
                // this key afterwards, and null until then.
                this.slots.put(i, value);
                sparse.put(i, value);
            }
        }

        sparse.trim();
        this.sparseSlots = sparse;
    }
}

/*
 * A read-only map that keeps its entries in the order of the given arrays and also allows lookup
 * by position. Each entry is held three ways: index lists for getKey and getValue, an array map
 * whose views keep the order for keySet, values and entrySet, and a hash map that answers size,
 * contains and get. Every mutator throws UnsupportedOperationException.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectList;
import it.unimi.dsi.fastutil.objects.ObjectLists;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModelSlotList<K, V> implements Map<K, V> {

    private final ObjectList<K> keys;

    private final ObjectList<V> values;

    private final Object2ObjectArrayMap<K, V> arrayMap;

    private final Object2ObjectOpenHashMap<K, V> hashMap;

    /**
     * Keys and values pair up by index, so the two arrays must have equal length; the lists wrap
     * the arrays instead of copying them, so later changes to those arrays show through getKey and
     * getValue.
     */
    public ModelSlotList(K[] keys, V[] values) {
        this.keys = ObjectLists.unmodifiable(ObjectArrayList.wrap(keys));
        this.values = ObjectLists.unmodifiable(ObjectArrayList.wrap(values));
        this.arrayMap = new Object2ObjectArrayMap<>(keys, values);
        this.hashMap = new Object2ObjectOpenHashMap<>(this.arrayMap);
    }

    public ModelSlotList(Object2ObjectArrayMap<K, V> map) {
        // The map's keys and values are copied into new arrays, so later changes to the passed map
        // are not seen here; the raw casts are needed because those arrays are Object[].
        Object[] keysArray = map.keySet().toArray(new Object[0]);
        Object[] valuesArray = map.values().toArray(new Object[0]);
        this.keys = ObjectLists.unmodifiable((ObjectList) ObjectArrayList.wrap(keysArray));
        this.values = ObjectLists.unmodifiable((ObjectList) ObjectArrayList.wrap(valuesArray));
        this.arrayMap = new Object2ObjectArrayMap(keysArray, valuesArray);
        this.hashMap = new Object2ObjectOpenHashMap<>(this.arrayMap);
    }

    @Override
    public int size() {
        // The count comes from the hash map, so if a key appears twice in the arrays the size is
        // smaller than getKeys().size(), and get returns the later of the two values.
        return this.hashMap.size();
    }

    public K getKey(int index) {
        return this.keys.get(index);
    }

    public List<K> getKeys() {
        return this.keys;
    }

    public V getValue(int index) {
        return this.values.get(index);
    }

    public List<V> getValues() {
        return this.values;
    }

    @Override
    public boolean isEmpty() {
        return this.hashMap.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return this.hashMap.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return this.hashMap.containsValue(value);
    }

    @Override
    public V get(Object key) {
        return this.hashMap.get(key);
    }

    @Override
    @Nullable
    public V put(K key, V value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public V remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void putAll(@NotNull Map<? extends K, ? extends V> map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    @NotNull
    public Set<K> keySet() {
        return this.arrayMap.keySet();
    }

    @Override
    @NotNull
    public Collection<V> values() {
        return this.arrayMap.values();
    }

    @Override
    @NotNull
    public Set<Entry<K, V>> entrySet() {
        return this.arrayMap.entrySet();
    }
}

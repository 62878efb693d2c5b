/*
 * An int-keyed map whose entries can also be read and written by string name, with KeyHasher
 * turning each name into its key.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

public class StringKeyMap<V> extends Int2ReferenceOpenHashMap<V> {
    public StringKeyMap() {
    }

    public StringKeyMap(int i) {
        super(i);
    }

    public StringKeyMap(Int2ReferenceOpenHashMap<V> int2ReferenceOpenHashMap) {
        super(int2ReferenceOpenHashMap);
    }

    public V getByName(String name) {
        int key = KeyHasher.tryKey(name);

        // tryKey gives Integer.MIN_VALUE when it has no key for the name, and the lookup then
        // returns null.
        if (key == Integer.MIN_VALUE) {
            return null;
        }

        return super.get(key);
    }

    public void putByName(String name, V value) {
        // Uses toKey, not tryKey, so any name yields a key to store under.
        super.put(KeyHasher.toKey(name),value);
    }
}

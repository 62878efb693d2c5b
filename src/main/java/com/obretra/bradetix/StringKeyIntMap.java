/*
 * Int-keyed reference map that is addressed by string names, with StringIdRegistry turning each
 * name into its int key.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

public class StringKeyIntMap<V> extends Int2ReferenceOpenHashMap<V> {
    public StringKeyIntMap() {
    }

    public StringKeyIntMap(int i) {
        super(i);
    }

    public StringKeyIntMap(Int2ReferenceOpenHashMap<V> int2ReferenceOpenHashMap) {
        super(int2ReferenceOpenHashMap);
    }

    public V getByName(String boneName) {
        // Uses getId rather than getOrCreateId, so looking up an unregistered name returns null
        // without registering it.
        int code = StringIdRegistry.getId(boneName);
        // Integer.MIN_VALUE marks a name without an assigned id
        if (code == Integer.MIN_VALUE) {
            return null;
        }
        return super.get(code);
    }

    public void putByName(String boneName, V value) {
        // Registers the name if needed, so later getByName calls for the same name find this
        // value.
        super.put(StringIdRegistry.getOrCreateId(boneName), value);
    }
}

/*
 * Stores strings as integer ids taken from StringIdRegistry, so membership tests compare ints
 * rather than strings.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.Collection;
import java.util.stream.Collectors;

public class HashedStringSet extends IntOpenHashSet {
    public HashedStringSet() {
    }

    public HashedStringSet(int initialCapacity) {
        super(initialCapacity);
    }

    public HashedStringSet(Collection<String> strings) {
        // Each string is mapped to its id before collecting, so strings sharing an id become a
        // single entry.
        super(strings.stream().map(StringIdRegistry::getOrCreateId).collect(Collectors.toSet()));
    }

    public HashedStringSet(IntOpenHashSet set) {
        super(set);
    }

    public boolean containsName(String str) {
        int id = StringIdRegistry.getId(str);
        // Integer.MIN_VALUE marks a string getId does not know; such a name is reported absent
        // without registering a new id.
        if (id == Integer.MIN_VALUE) {
            return false;
        }
        return super.contains(id);
    }

    /**
     * Registers the string if needed; returns false when its id was already in the set.
     */
    public boolean addName(String str) {
        return super.add(StringIdRegistry.getOrCreateId(str));
    }
}

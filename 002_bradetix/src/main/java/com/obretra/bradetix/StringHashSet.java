/*
 * Integer set that stores strings as their KeyHasher hashes, so two strings with equal hashes
 * count as one entry.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.Collection;
import java.util.stream.Collectors;

public class StringHashSet extends IntOpenHashSet {

    public StringHashSet() {
        super();
    }

    public StringHashSet(int expected) {
        super(expected);
    }

    public StringHashSet(Collection<String> collection) {
        super(collection.stream().map(KeyHasher::hash).collect(Collectors.toSet()));
    }

    public StringHashSet(IntOpenHashSet collection) {
        super(collection);
    }

    public boolean containsString(String key) {
        int hash = KeyHasher.tryHash(key);
        // tryHash signals failure with Integer.MIN_VALUE, which is reported as absent instead of
        // being looked up.
        if (hash == Integer.MIN_VALUE) {
            return false;
        }
        return super.contains(hash);
    }

    public boolean addString(String key) {
        // Uses hash, not tryHash, so there is no MIN_VALUE check on insert.
        return super.add(KeyHasher.hash(key));
    }
}

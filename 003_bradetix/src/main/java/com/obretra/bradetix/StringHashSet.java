/*
 * Stores int hashes made by StringHashes instead of the strings themselves. Names go in through
 * addName using hash, and containsName checks them through lookup with Integer.MIN_VALUE as the
 * not-found value. Two strings with the same hash count as one entry.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.Collection;
import java.util.stream.Collectors;

public class StringHashSet extends IntOpenHashSet {
    public StringHashSet() {
    }

    public StringHashSet(int expected) {
        super(expected);
    }

    public StringHashSet(Collection<String> coll) {
        // Goes through an intermediate boxed Set, so duplicate hashes collapse before they are
        // copied in.
        super(coll.stream().map(StringHashes::hash).collect(Collectors.toSet()));
    }

    public StringHashSet(IntOpenHashSet other) {
        super(other);
    }

    public boolean containsName(String value) {
        // Uses lookup, not hash, so membership depends on what lookup returns for the string.
        int lookup = StringHashes.lookup(value);
        // Integer.MIN_VALUE means the lookup found no hash for the string
        if (lookup == Integer.MIN_VALUE) {
            return false;
        }
        return super.contains(lookup);
    }

    public boolean addName(String value){
        return super.add(StringHashes.hash(value));
    }
}

/*
 * Holds a mutable set of strings and converts it to and from an NBT list of string tags. fromNbt
 * normalizes each name with NameNormalizer.
 */
package com.obretra.bradetix;

import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2520;

public class StringSetStorage {
    private Set<String> values = Sets.newHashSet();

    public void add(String str) {
        this.values.add(str);
    }

    public void copyFrom(StringSetStorage storage) {
        // Shares the other object's set rather than copying it, so later changes through either
        // object show in both.
        this.values = storage.values;
    }

    public void remove(String str) {
        this.values.remove(str);
    }

    public boolean contains(String str) {
        return this.values.contains(str);
    }

    public Set<String> getValues() {
        return this.values;
    }

    public void setValues(Set<String> set) {
        // Keeps the caller's set itself; add, remove and clear then act on that set.
        this.values = set;
    }

    public void clear() {
        this.values.clear();
    }

    public class_2499 toNbt() {
        class_2499 listTag = new class_2499();
        for (String str : this.values) {
            listTag.add(class_2519.method_23256(str));
        }
        return listTag;
    }

    public void fromNbt(class_2499 listTag) {
        this.values.clear();
        Iterator<class_2520> it = listTag.iterator();
        while (it.hasNext()) {
            this.values.add(it.next().method_10714());
        }
        // Builds a new set of normalized names, so names that normalize alike become one entry,
        // and the set filled above is no longer held by this object.
        this.values = this.values.stream().map(NameNormalizer::normalize).collect(Collectors.toSet());
    }
}

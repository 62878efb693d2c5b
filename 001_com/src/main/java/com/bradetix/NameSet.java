/*
 * Keeps a mutable set of names and converts it to and from an NBT list of string elements.
 * copyFrom and setNames share the given set rather than copying it, so later changes through
 * either holder show in both.
 */
package com.bradetix;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2520;

public class NameSet {
    private Set<String> names = Sets.newHashSet();

    public void addName(String name) {
        names.add(name);
    }

    public void copyFrom(NameSet other) {
        names = other.names;
    }

    public void removeName(String name) {
        names.remove(name);
    }

    public boolean containsName(String name) {
        return names.contains(name);
    }

    public Set<String> getNames() {
        return names;
    }

    public void setNames(Set<String> names) {
        this.names = names;
    }

    public void clearNames() {
        names.clear();
    }

    /**
     * The list follows the hash set's iteration order, which is not fixed.
     */
    public class_2499 toNbt() {
        class_2499 list = new class_2499();
        for (String name : names) {
            list.add(class_2519.method_23256(name));
        }
        return list;
    }

    public void fromNbt(class_2499 list) {
        // Clears the current set in place, which also empties any NameSet sharing it.
        names.clear();
        for (class_2520 element : list) {
            names.add(element.method_10714());
        }
        // Normalizing into a fresh set collapses names that normalize to the same string and
        // detaches this set from any shared one.
        names = names.stream().map(NameNormalizer::normalize).collect(Collectors.toSet());
    }
}

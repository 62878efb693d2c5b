/*
 * Mutable set of name strings that can be written to and read back from an NBT list of string
 * tags. fromTag replaces the contents and normalises each name on load. add, remove and contains
 * use strings exactly as given.
 */
package com.obretra.bradetix;

import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

public class NameSet {
    private Set<String> names = Sets.newHashSet();

    public void add(String str) {
        this.names.add(str);
    }

    /**
     * Shares the other object's Set instead of copying it, so a later add, remove or clear through
     * either object affects both.
     */
    public void copyFrom(NameSet nameSet) {
        this.names = nameSet.names;
    }

    public void remove(String str) {
        this.names.remove(str);
    }

    public boolean contains(String str) {
        return this.names.contains(str);
    }

    public Set<String> getNames() {
        return this.names;
    }

    public void setNames(Set<String> set) {
        this.names = set;
    }

    public void clear() {
        this.names.clear();
    }

    public ListTag toTag() {
        ListTag listTag = new ListTag();
        Iterator<String> it = this.names.iterator();
        while (it.hasNext()) {
            // Tags follow the set's iteration order, which a HashSet does not fix.
            listTag.add(StringTag.m_129297_(it.next()));
        }
        return listTag;
    }

    public void fromTag(ListTag listTag) {
        this.names.clear();
        Iterator<Tag> it = listTag.iterator();
        while (it.hasNext()) {
            this.names.add(it.next().m_7916_());
        }
        // Normalising builds a new set, so names that normalise to the same string collapse into
        // one entry. The clear above still empties the old set, which any object sharing it
        // through copyFrom or setNames will see.
        this.names = (Set) this.names.stream().map(NameUtils::normalize).collect(Collectors.toSet());
    }
}

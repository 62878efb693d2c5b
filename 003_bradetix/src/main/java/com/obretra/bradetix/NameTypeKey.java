/*
 * Pairs a name with an EntryType as a key for hash-based collections; two keys are equal when both
 * fields match.
 */
package com.obretra.bradetix;

import java.util.Objects;

public class NameTypeKey {

    /**
     * Both fields are public and mutable and both feed hashCode. Changing either while the key is
     * in a HashMap or HashSet makes the entry unreachable by lookup.
     */
    public String name;

    public EntryType type;

    public NameTypeKey(String name, EntryType type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        // 通过指针判断内存地址相同
        if (obj == this) {
            return true;
        }
        // obj是Key类 比较其属性值是否相等
        if (obj instanceof NameTypeKey k) {
            return k.type == this.type
                    && k.name.equals(this.name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, type);
    }
}

/*
 * Key made of a name and a LoopControl type; equals and hashCode both use the pair, so one name
 * under two types gives two separate map entries.
 */
package com.obretra.bradetix;

import java.util.Objects;

public class TypedKey {
    public String name;

    public LoopControl type;

    public TypedKey(String name, LoopControl type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (obj instanceof TypedKey) {
            TypedKey other = (TypedKey)obj;
            // Type is compared by reference, name by content.
            return (other.type == this.type && other.name.equals(this.name));
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[] { this.name, this.type });
    }
}

/*
 * Defines a map key that pairs a name with an owning loop control. Keys are equal only with the
 * same owner instance and an equal name, and the hash combines both fields.
 */
package com.obretra.bradetix;

import java.util.Objects;

public class CacheKey {
    public String name;

    public LoopControl owner;

    public CacheKey(String string, LoopControl loopType) {
        this.name = string;
        this.owner = loopType;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof CacheKey) {
            CacheKey cacheKey = (CacheKey) object;
            // The other key's name must be non-null, because equals is called on it directly.
            return cacheKey.owner == owner && cacheKey.name.equals(name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, owner);
    }
}

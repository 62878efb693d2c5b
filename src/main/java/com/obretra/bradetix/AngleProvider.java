/*
 * Exposes three float components as a read-only RoamingView keyed by registered string ids for
 * "x", "y" and "z". Subclasses supply the values, and get maps each key id to the matching getter,
 * returning null for any other id.
 */
package com.obretra.bradetix;

public abstract class AngleProvider implements RoamingView {
    /**
     * Ids are resolved once at class load, so get compares ints rather than strings.
     */
    private static final int xKey = StringIdRegistry.getOrCreateId("x");
    private static final int yKey = StringIdRegistry.getOrCreateId("y");
    private static final int zKey = StringIdRegistry.getOrCreateId("z");

    @Override
    public Object get(int keyId) {
        if (keyId == xKey) {
            return getX();
        }
        if (keyId == yKey) {
            return getY();
        }
        if (keyId == zKey) {
            return getZ();
        }
        return null;
    }

    protected abstract float getX();

    protected abstract float getY();

    protected abstract float getZ();

    /**
     * Writes are ignored because values come from the getters.
     */
    @Override
    public void put(int keyId, Object value) {
    }

    @Override
    public String toString() {
        return String.format("vec3{x=%.2f, y=%.2f, z=%.2f}", getX(), getY(), getZ());
    }

    /**
     * Returns this same object, so a "copy" keeps following the getters' current values.
     */
    @Override
    public RoamingView copy() {
        return this;
    }
}

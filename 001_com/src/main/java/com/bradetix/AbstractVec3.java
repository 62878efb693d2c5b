/*
 * Exposes three float coordinates through a lookup keyed by pooled name index, with subclasses
 * supplying the values. getComponent compares the key against the indices for "x", "y" and "z",
 * and setComponent ignores every write.
 */
package com.bradetix;

public abstract class AbstractVec3 implements Vec3Provider {
    /**
     * The indices are resolved once at class load, so each lookup compares ints instead of
     * strings.
     */
    private static final int xHash = StringPool.getIndex("x");
    private static final int yHash = StringPool.getIndex("y");
    private static final int zHash = StringPool.getIndex("z");

    protected abstract float getX();

    protected abstract float getY();

    protected abstract float getZ();

    @Override
    public void setComponent(int name, Object value) {

    }

    @Override
    public Object getComponent(int name) {
        if (name == xHash) {
            return getX();
        } else if (name == yHash) {
            return getY();
        } else if (name == zHash) {
            return getZ();
        }
        // Any other key yields null, not an exception.
        return null;
    }

    @Override
    public String toString() {
        return String.format(
                "vec3{x=%.2f, y=%.2f, z=%.2f}",
                getX(),
                getY(),
                getZ()
        );
    }

    @Override
    public Vec3Provider asVec3() {
        return this;
    }


}

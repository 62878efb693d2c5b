/*
 * Provides key-based access to a three-component float vector: subclasses supply the components,
 * and get matches the hashed keys "x", "y" and "z" to them and returns null for any other key.
 */
package com.obretra.bradetix;

public abstract class AbstractVector3 implements Vector3Like {

    private static final int xKey = KeyHasher.hash("x");

    private static final int yKey = KeyHasher.hash("y");

    private static final int zKey = KeyHasher.hash("z");

    protected abstract float getX();

    protected abstract float getY();

    protected abstract float getZ();

    @Override
    public void set(int i, Object v) {
    }

    @Override
    public Object get(int i) {
        if (i == xKey) {
            return this.getX();
        } else if (i == yKey) {
            return this.getY();
        } else if (i == zKey) {
            return this.getZ();
        }
        return null;
    }

    @Override
    public Vector3Like toVector3() {
        return this;
    }

    @Override
    public String toString() {
        // Each component prints rounded to two decimals, so 1.234f shows as 1.23.
        return String.format("vec3{x=%.2f, y=%.2f, z=%.2f}", getX(), getY(), getZ());
    }
}

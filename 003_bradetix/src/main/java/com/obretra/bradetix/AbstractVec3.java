/*
 * Exposes any three-float vector through the channel-indexed Vec3Like interface: subclasses supply
 * x, y and z, and get maps channel indices, looked up once by name from ChannelIndex, onto those
 * getters.
 */
package com.obretra.bradetix;

public abstract class AbstractVec3 implements Vec3Like {
    
    /**
     * Resolved in the static block when the class loads; get compares against them with ==, so
     * callers must pass the same indices ChannelIndex hands out.
     */
    private static final int xChannel;
    private static final int yChannel;
    private static final int zChannel;
    
    static {
        xChannel = ChannelIndex.indexOf("x");
        yChannel = ChannelIndex.indexOf("y");
        zChannel = ChannelIndex.indexOf("z");
    }
    
    @Override
    public Vec3Like asVec3() {
        return this;
    }
    
    @Override
    public void set(int channel, Object value) {}
    
    @Override // Vec3Like
    public Object get(int channel) {
        if (channel == xChannel) {
            return Float.valueOf(getX());
        }
        if (channel == yChannel) {
            return Float.valueOf(getY());
        }
        if (channel == zChannel) {
            return Float.valueOf(getZ());
        }
        // Any channel other than x, y or z yields null rather than an exception.
        return null;
    }
    
    protected abstract float getX();
    
    protected abstract float getY();
    
    protected abstract float getZ();
    
    @Override
    public String toString() {
        // Each component is printed to two decimals, e.g. x of 1.5 shows as x=1.50.
        return String.format("vec3{x=%.2f, y=%.2f, z=%.2f}", Float.valueOf(getX()), Float.valueOf(getY()), Float.valueOf(getZ()));
    }
}

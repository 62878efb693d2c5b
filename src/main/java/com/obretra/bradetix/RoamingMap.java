package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

/**
 * Values keyed by registry id, held apart from any store; with floats set, every value is kept
 * as a float.
 */
public class RoamingMap implements RoamingView {
    private final Int2ObjectOpenHashMap<Object> values = new Int2ObjectOpenHashMap<>();

    private final boolean floats;

    public RoamingMap(boolean floats) {
        this.floats = floats;
    }

    @Override
    public Object get(int id) {
        return this.values.get(id);
    }

    @Override
    public void put(int id, Object value) {
        // Conversion happens on put, so get never converts. copy keeps the floats flag and puts
        // the same value objects into the new map.
        this.values.put(id, this.floats ? (Object) ValueConverter.asFloat(value) : value);
    }

    @Override
    public RoamingView copy() {
        RoamingMap copy = new RoamingMap(this.floats);
        copy.values.putAll(this.values);
        return copy;
    }
}

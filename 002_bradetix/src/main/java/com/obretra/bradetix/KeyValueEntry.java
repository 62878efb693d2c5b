package com.obretra.bradetix;

/**
 * Pairs a name with its key/value map; the map is stored as passed, not copied.
 */
public class KeyValueEntry {

    private final String name;

    private final ImmutableObjectMap<String, String> values;

    public KeyValueEntry(String name, ImmutableObjectMap<String, String> values) {
        this.name = name;
        this.values = values;
    }

    public String getName() {
        return this.name;
    }

    public ImmutableObjectMap<String, String> getValues() {
        return this.values;
    }
}

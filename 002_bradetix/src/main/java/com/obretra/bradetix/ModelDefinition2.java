/*
 * Holds a name, a type, a value and an array of QuadString entries, all set once in the
 * constructor and returned by getters; the entries array is stored and returned as the same
 * reference.
 */
package com.obretra.bradetix;

public class ModelDefinition2 {
    private final String name;
    private final String type;
    private final String value;
    private final QuadString[] entries;

    public ModelDefinition2(String name, String type, String value, QuadString[] entries) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.entries = entries;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public String getValue() {
        return this.value;
    }

    public QuadString[] getEntries() {
        return this.entries;
    }
}

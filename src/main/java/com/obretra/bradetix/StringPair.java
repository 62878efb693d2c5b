/*
 * Pair of two strings, a key and a value, set once in the constructor and read only through
 * getters.
 */
package com.obretra.bradetix;

public class StringPair {
    private final String key;

    private final String value;

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }
}

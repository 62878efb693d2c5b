/*
 * Immutable holder pairing a string key with a string value, both set once in the constructor.
 */
package com.obretra.bradetix;

public class KeyValuePair {
    
    private final String key;
    private final String value;
    
    public KeyValuePair(String key, String value) {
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

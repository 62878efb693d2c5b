/*
 * Looks up properties by string key; EMPTY returns null for every key.
 */
package com.obretra.bradetix;

public interface PropertyProvider {

    PropertyProvider EMPTY = s -> null;

    Object getProperty(String key);
}

package com.obretra.bradetix;

/**
 * Looks up a property value by name, and NONE answers null for every name.
 */
public interface PropertyResolver {
    PropertyResolver NONE = key -> null;

    Object getProperty(String name);
}

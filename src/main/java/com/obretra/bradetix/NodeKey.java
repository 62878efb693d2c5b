package com.obretra.bradetix;

/**
 * The key of a NameEntry's child node, as the native decoder builds it; the Java side only holds it.
 */
public class NodeKey {
}

package com.obretra.bradetix;

/**
 * One named entry of a model package's spec (ModelBundle), as the native decoder builds it; the Java side only holds it.
 */
public class NameEntry {
}

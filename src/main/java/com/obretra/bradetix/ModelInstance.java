package com.obretra.bradetix;

/**
 * One of the two models of a model package's spec (ModelBundle), as the native decoder builds it; the Java side only holds it.
 */
public class ModelInstance {
}

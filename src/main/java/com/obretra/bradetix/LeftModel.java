package com.obretra.bradetix;

/**
 * The left model of a ModelPair in a model package's spec, as the native decoder builds it; the Java side only holds it.
 */
public class LeftModel {
}

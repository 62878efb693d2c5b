package com.obretra.bradetix;

/**
 * A node of a NameEntry (its root and children), as the native decoder builds it; the Java side only holds it.
 */
public class TreeNode {
}

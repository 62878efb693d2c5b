/*
 * Holds a LeftModel and a NameEntry as a fixed pair; the constructor sets both final references
 * once.
 */
package com.obretra.bradetix;

public class ModelPair {

    private final LeftModel left;
    private final NameEntry right;

    public ModelPair(LeftModel left, NameEntry right) {
        this.left = left;
        this.right = right;
    }

    public LeftModel getLeft() {
        return this.left;
    }

    public NameEntry getRight() {
        return this.right;
    }
}

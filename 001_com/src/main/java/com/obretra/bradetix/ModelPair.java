package com.obretra.bradetix;

/**
 * Immutable holder for a left and right model.
 */
public class ModelPair {

    private final LeftModel left;
    private final RightModel right;

    public ModelPair(LeftModel left, RightModel right) {
        this.left = left;
        this.right = right;
    }

    public LeftModel getLeft() {
        return this.left;
    }

    public RightModel getRight() {
        return this.right;
    }
}

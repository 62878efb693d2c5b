/*
 * Immutable pair of int width and height, stored without any checks on the values.
 */
package com.obretra.bradetix;

public class Size {

    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}

/*
 * Holds the name, path, description and animation list of one model entry. All four values are
 * fixed at construction and only read afterwards.
 */
package com.obretra.bradetix;

public class ModelDataEntry {

    private final String name;

    private final String path;

    private final String description;

    private final QuadString[] animations;

    public ModelDataEntry(String name, String path, String description, QuadString[] animations) {
        this.name = name;
        this.path = path;
        this.description = description;
        // The array reference is kept as given, so later changes by the caller show through
        // getAnimations.
        this.animations = animations;
    }

    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    public String getDescription() {
        return this.description;
    }
    public QuadString[] getAnimations() {
        return this.animations;
    }
}

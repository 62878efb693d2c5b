/*
 * Constant entry that stores a model, texture and animation path alongside the numeric value and
 * name handed to ConstantBase.
 */
package com.obretra.bradetix;

public class ModelEntry extends ConstantBase<String> {
    public final String modelPath;

    public final String texturePath;

    public final String animationPath;

    public ModelEntry(double g, String name, String model, String texture, String animation) {
        super(g, name);
        this.modelPath = model;
        this.texturePath = texture;
        this.animationPath = animation;
    }
}

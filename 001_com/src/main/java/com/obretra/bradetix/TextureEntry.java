package com.obretra.bradetix;

/**
 * One named slot list of a model definition (ModelDefinition3's named texture sets).
 */
public class TextureEntry {
    private final String name;
    private final ModelSlotList<String, String> textures;

    public TextureEntry(String name, ModelSlotList<String, String> textures) {
        this.name = name;
        this.textures = textures;
    }

    public String getName() {
        return name;
    }

    public ModelSlotList<String, String> getTextures() {
        return textures;
    }
}

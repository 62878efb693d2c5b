/*
 * Pairs a name with a ModelSlotList of string-to-string texture values. getTextures returns that
 * same list, not a copy.
 */
package com.obretra.bradetix;

public class TextureEntry {

    private final String name;

    private final ModelSlotList<String, String> values;

    public TextureEntry(String name, ModelSlotList<String, String> values) {
        this.name = name;
        this.values = values;
    }

    public String getName() {
        return this.name;
    }

    public ModelSlotList<String, String> getTextures() {
        return this.values;
    }
}

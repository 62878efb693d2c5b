package com.obretra.bradetix;

public final class ModelSettings {
    /**
     * Mutable global switch, on by default; any code may change it at runtime.
     */
    public static boolean enabled = true;

    private final Defaults defaults;

    private final ModelDefinition3 secondaryModel;

    public ModelSettings(Defaults defaults, ModelDefinition3 secondaryModel) {
        this.defaults = defaults;
        this.secondaryModel = secondaryModel;
    }

    public Defaults getDefaults() {
        return defaults;
    }

    /**
     * The model's extra-animation groups (ModelDefinition3.getTextures / getDefaultTexture).
     */
    public ModelDefinition3 getSecondaryModel() {
        return secondaryModel;
    }

    /**
     * The defaults a model declares: the texture used when a player's chosen texture is missing.
     */
    public static class Defaults {
        private final String texture;

        public Defaults(String texture) {
            this.texture = texture;
        }

        public String getTexture() {
            return texture;
        }
    }
}

package com.obretra.bradetix;

/**
 * What a model card shows and selects: a model with one of its textures, and the states its
 * preview plays ("hover", "hover_fadeout", "focus" or "empty").
 */
public class ModelSelection {
    private final String modelName;

    private final String texture;

    /**
     * Both states start as "empty". The setters accept any string without checking it against the
     * listed states.
     */
    private String hoverState = "empty";

    private String focusState = "empty";

    public ModelSelection(String modelName, String texture) {
        this.modelName = modelName;
        this.texture = texture;
    }

    public String getModelName() {
        return this.modelName;
    }

    public String getTexture() {
        return this.texture;
    }

    public void setHoverState(String hoverState) {
        this.hoverState = hoverState;
    }

    public void setFocusState(String focusState) {
        this.focusState = focusState;
    }
}

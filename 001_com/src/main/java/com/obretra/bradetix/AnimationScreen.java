package com.obretra.bradetix;

import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * Extra-animation screen of one model. The animation chosen through setSelected is static, so it
 * is kept for the next screen that opens.
 */
public class AnimationScreen extends class_437 {
    private static String selected = "";

    private final String modelId;

    private final Map<String, ?> animations;

    private final ModelDefinition3 definition;

    private final ModelData2 modelData;

    public AnimationScreen(String modelId, Map<String, ?> animations, ModelDefinition3 definition, ModelData2 modelData) {
        super(class_2561.method_43470("Extra Animation GUI"));
        this.modelId = modelId;
        this.animations = animations;
        this.definition = definition;
        this.modelData = modelData;
    }

    public static void setSelected(String name) {
        selected = name;
    }
}

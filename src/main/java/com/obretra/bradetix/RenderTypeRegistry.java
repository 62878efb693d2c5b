package com.obretra.bradetix;

import net.minecraft.class_1921;
import net.minecraft.class_2960;

/**
 * Render type for a model texture, as used by the first-person and special-player draws.
 */
public class RenderTypeRegistry {

    /**
     * Every call passes the texture straight through, and nothing is cached here.
     */
    public static class_1921 getRenderType(class_2960 texture) {
        return class_1921.method_23576(texture);
    }
}

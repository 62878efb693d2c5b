/*
 * Appends the constant's suffix, _n or _s, to the path from method_12832 and builds a new location
 * through method_45136.
 */
package com.obretra.bradetix;

import net.minecraft.class_2960;

public enum TextureSuffix {
    NORMAL("_n"),
    SPECULAR("_s");

    private final String suffix;

    TextureSuffix(String suffix) {
        this.suffix = suffix;
    }

    public class_2960 appendSuffix(class_2960 location) {
        return location.method_45136(location.method_12832() + this.suffix);
    }
}

// Stand-in for Minecraft's render layer (intermediary class_1921): one instance per kind and texture.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1921 {
    private static final Map<String, class_1921> LAYERS = new HashMap<>();

    private final String name;

    private class_1921(String name) {
        this.name = name;
    }

    private static class_1921 of(String kind, class_2960 texture) {
        return LAYERS.computeIfAbsent(kind + "[" + texture + "]", class_1921::new);
    }

    // getEntityCutoutNoCull
    public static class_1921 method_23576(class_2960 texture) {
        return of("entity_cutout_no_cull", texture);
    }

    // getArmorCutoutNoCull
    public static class_1921 method_25448(class_2960 texture) {
        return of("armor_cutout_no_cull", texture);
    }

    @Override
    public String toString() {
        return name;
    }
}

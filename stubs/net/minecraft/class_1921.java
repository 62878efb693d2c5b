// Stand-in for Minecraft's render layer (intermediary class_1921): one instance per kind and texture.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1921 {
    private static final Map<String, class_1921> LAYERS = new HashMap<>();
    // What draws asked for since the host last cleared it: the layers buffers were requested for, and the HUD's text.
    public static final List<String> REQUESTED = new ArrayList<>();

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

    // getEntitySolid
    public static class_1921 method_23572(class_2960 texture) {
        return of("entity_solid", texture);
    }

    // getEntityTranslucent
    public static class_1921 method_23580(class_2960 texture) {
        return of("entity_translucent", texture);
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

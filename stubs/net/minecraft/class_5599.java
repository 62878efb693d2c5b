// Stand-in for Minecraft's entity model loader (intermediary class_5599): model parts by layer.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5599 {
    private final Map<class_5601, class_630> parts = new HashMap<>();

    // getModelPart: one part per layer
    public class_630 method_32072(class_5601 layer) {
        // An unknown layer gives an empty part here; Minecraft throws.
        return parts.computeIfAbsent(layer, l -> new class_630());
    }

    // reload: there are no model files to read
    public void method_14491(class_3300 manager) {
    }
}

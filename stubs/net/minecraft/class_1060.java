// Stand-in for Minecraft's texture manager (intermediary class_1060): textures by id.
package net.minecraft;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class class_1060 {
    private final Map<class_2960, class_1044> field_5286 = new HashMap<>();
    private final Set<class_1061> field_5284 = new HashSet<>();
    private final class_3300 resourceManager;

    public class_1060(class_3300 resourceManager) {
        this.resourceManager = resourceManager;
    }

    // registerTexture: loads it and keeps it under the id, closing one it replaces
    public void method_4616(class_2960 id, class_1044 texture) {
        try {
            texture.method_4625(resourceManager);
        } catch (IOException e) {
            texture = class_1047.method_4540();
        }
        class_1044 old = field_5286.put(id, texture);
        if (old != null && old != texture) method_30299(id, old);
        // Nothing here ticks them; Minecraft's manager ticks this set every client tick.
        if (texture instanceof class_1061 tickable) field_5284.add(tickable);
    }

    // getOrDefault
    public class_1044 method_34590(class_2960 id, class_1044 fallback) {
        return field_5286.getOrDefault(id, fallback);
    }

    // destroyTexture: releases the texture's GL id; the texture stays registered
    public void method_4615(class_2960 id) {
        class_1044 texture = method_34590(id, class_1047.method_4540());
        if (texture != class_1047.method_4540()) texture.method_4528();
    }

    // closeTexture
    private void method_30299(class_2960 id, class_1044 texture) {
        if (texture != class_1047.method_4540()) {
            field_5284.remove(texture);
            texture.close();
        }
        texture.method_4528();
    }
}

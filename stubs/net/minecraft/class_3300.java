// Stand-in for Minecraft's resource manager (intermediary class_3300): resources held in memory by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_3300 {
    private final Map<class_2960, byte[]> resources = new HashMap<>();

    public void put(class_2960 id, byte[] data) {
        resources.put(id, data);
    }

    // getResource
    public Optional<class_3298> method_14486(class_2960 id) {
        byte[] data = resources.get(id);
        return data == null ? Optional.empty() : Optional.of(new class_3298(data));
    }
}

// Stand-in for Minecraft's older tag group (intermediary class_5414): tags by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5414<T> {
    private final Map<class_2960, class_3494<T>> tags = new HashMap<>();

    public void put(class_2960 id, class_3494<T> tag) {
        tags.put(id, tag);
    }

    // getTag: null when unknown
    public class_3494<T> method_30210(class_2960 id) {
        return tags.get(id);
    }
}

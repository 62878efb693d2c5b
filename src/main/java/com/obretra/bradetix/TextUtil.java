/*
 * Static helpers that build and join text components through Object-typed signatures, map names to
 * indexes, and read the client's UUID.
 */
package com.obretra.bradetix;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5250;

import org.jetbrains.annotations.Nullable;

public class TextUtil {

    public static Object createText(String key, @Nullable Object[] args) {
        // Null or empty args use the form without arguments; otherwise args are passed through.
        if (null == args || args.length == 0) {
            return class_2561.method_43471(key);
        }
        return class_2561.method_43469(key, args);
    }

    public static Object createText(@Nullable String key) {
        // A null key becomes an empty literal instead of failing.
        return class_2561.method_43470(key == null ? "" : key);
    }

    public static Object appendText(Object component, Object append) {
        // component must be a class_5250 and append a class_2561; anything else throws
        // ClassCastException.
        return ((class_5250) component).method_10852((class_2561) append);
    }

    public static int[] toIntIndexArray(String[] names) {
        // With duplicate names the last index wins; the ".png" suffix changes only the keys.
        Map<String, Integer> index = new HashMap<>();
        for (int i = 0; i < names.length; i++) {
            index.put(names[i] + ".png", i);
        }
        // The order follows HashMap iteration, not input order, so ["a","b"] may give [0,1] or
        // [1,0].
        return index.keySet().stream().mapToInt(index::get).toArray();
    }

    @Environment(EnvType.CLIENT)
    public static UUID getClientUuid() {
        return class_310.method_1551().method_1548().method_44717();
    }
}

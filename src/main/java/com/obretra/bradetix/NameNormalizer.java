package com.obretra.bradetix;

import java.util.Locale;

import net.minecraft.class_2960;

/**
 * Model names as the store keys them: lower case, with every character that a resource location
 * path can't hold replaced by '_'.
 */
public final class NameNormalizer {
    public static String normalize(String name) {
        StringBuilder builder = new StringBuilder(name.length());
        // Locale.ROOT keeps the lower-casing the same whatever the default locale is. For example,
        // "My Model!" becomes "my_model_".
        for (char c : name.toLowerCase(Locale.ROOT).toCharArray()) {
            boolean valid = (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.' || c == '/';
            builder.append(valid ? c : '_');
        }
        return builder.toString();
    }

    /**
     * The location of a model resource: the normalized path in this mod's namespace.
     */
    public static class_2960 toLocation(String path) {
        // Different names can map to the same location, for example "a b" and "a_b".
        return class_2960.method_60655(BradeTix.MOD_ID, normalize(path));
    }
}

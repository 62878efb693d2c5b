// Stand-in for Minecraft's entity attribute (intermediary class_1320).
package net.minecraft;

/**
 * Keeps only a translation key and a default value.
 */
public class class_1320 {
    private final String translationKey;
    private final double fallback;

    public class_1320(String translationKey, double fallback) {
        this.translationKey = translationKey;
        this.fallback = fallback;
    }

    // getDefaultValue
    public double method_26429() {
        return fallback;
    }

    @Override
    public String toString() {
        return translationKey;
    }
}

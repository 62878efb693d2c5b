// Stand-in for Minecraft's item list (intermediary class_1802).
package net.minecraft;

/**
 * Registers only three items: air, crossbow and elytra.
 */
public class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792());
    public static final class_1792 field_8399 = register("crossbow", new class_1764());
    public static final class_1792 field_8833 = register("elytra", new class_1792());

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(id), item);
    }
}

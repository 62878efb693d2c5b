// Stand-in for Minecraft's entity type (intermediary class_1299).
package net.minecraft;

import java.util.Optional;

/**
 * Registers just four types, each carrying only a height; the game's entity types also carry a
 * width, a spawn group and a factory.
 */
public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = register("player", 1.8F);
    public static final class_1299<class_1453> field_6104 = register("parrot", 0.9F);
    public static final class_1299<class_1667> field_6122 = register("arrow", 0.5F);
    public static final class_1299<class_1679> field_6135 = register("spectral_arrow", 0.5F);

    final float height;

    public class_1299(float height) {
        this.height = height;
    }

    private static <T extends class_1297> class_1299<T> register(String id, float height) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60656(id), new class_1299<>(height));
    }

    // get(id): the registered type, if any
    public static Optional<class_1299<?>> method_5898(String id) {
        class_2960 identifier = class_2960.method_12829(id);
        return identifier == null ? Optional.empty() : ((class_2370<class_1299<?>>) class_7923.field_41177).find(identifier);
    }

    // isIn(tag)
    public boolean method_20210(class_6862<class_1299<?>> tag) {
        return ((class_2370<class_1299<?>>) class_7923.field_41177).entryOf(this).method_40220(tag);
    }
}

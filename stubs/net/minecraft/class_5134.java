// Stand-in for Minecraft's entity attributes (intermediary class_5134).
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> field_23716 = of("attribute.name.generic.max_health", 20.0);
    public static final class_6880<class_1320> field_23718 = of("attribute.name.generic.knockback_resistance", 0.0);
    public static final class_6880<class_1320> field_23719 = of("attribute.name.generic.movement_speed", 0.7);
    public static final class_6880<class_1320> field_23721 = of("attribute.name.generic.attack_damage", 2.0);
    public static final class_6880<class_1320> field_23722 = of("attribute.name.generic.attack_knockback", 0.0);
    public static final class_6880<class_1320> field_23723 = of("attribute.name.generic.attack_speed", 4.0);
    public static final class_6880<class_1320> field_23726 = of("attribute.name.generic.luck", 0.0);

    private class_5134() {
    }

    private static class_6880<class_1320> of(String translationKey, double fallback) {
        // The entry has no registry key and no tags, unlike Minecraft, where these attributes are
        // registered entries with an id.
        return class_6880.method_40223(new class_1320(translationKey, fallback));
    }
}

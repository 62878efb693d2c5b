// Stand-in for Minecraft's static registries (intermediary class_7923).
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_2348<>("air", class_7924.field_41197);
    public static final class_7922<class_2248> field_41175 = new class_2348<>("air", class_7924.field_41254);
    public static final class_7922<class_1299<?>> field_41177 = new class_2348<>("pig", class_7924.field_41266);
    public static final class_2378<class_3414> field_41172 = new class_2370<>(class_5321.method_29180(class_2960.method_60656("sound_event")));
    public static final class_2378<class_1291> field_41174 = new class_2370<>(class_5321.method_29180(class_2960.method_60656("mob_effect")));

    private class_7923() {
    }
}

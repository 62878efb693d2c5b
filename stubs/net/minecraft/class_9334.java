// Stand-in for Minecraft's data component types (intermediary class_9334).
package net.minecraft;

public final class class_9334 {
    // POTION_CONTENTS
    public static final class_9331<class_1844> field_49651 = new class_9331<>("minecraft:potion_contents");
    // MAX_DAMAGE, DAMAGE
    public static final class_9331<Integer> field_50072 = new class_9331<>("minecraft:max_damage");
    public static final class_9331<Integer> field_49629 = new class_9331<>("minecraft:damage");

    private class_9334() {
    }
}

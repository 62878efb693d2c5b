// Stand-in for Minecraft's crossbow item (intermediary class_1764).
package net.minecraft;

import java.util.List;

public class class_1764 extends class_1792 {
    // The projectiles loaded into a crossbow stack.
    public static final class_9331<List<class_1799>> CHARGED_PROJECTILES = new class_9331<>("minecraft:charged_projectiles");

    // isCharged
    public static boolean method_7781(class_1799 stack) {
        return !stack.method_57825(CHARGED_PROJECTILES, List.of()).isEmpty();
    }
}

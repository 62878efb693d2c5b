// Stand-in for Minecraft's older translatable chat text (intermediary class_2588).
package net.minecraft;

public class class_2588 extends class_5250 {
    public class_2588(String key) {
        super(null, key, new Object[0]);
    }

    public class_2588(String key, Object... args) {
        super(null, key, args);
    }
}

// Stand-in for Minecraft's parrot (intermediary class_1453).
package net.minecraft;

public class class_1453 extends class_1321 {
    public class_1453(class_1299<? extends class_1453> type, class_1937 world) {
        super(type, world);
    }

    // Stand-in for the parrot's color variant (intermediary class_1453.class_7989).
    public enum class_7989 {
        RED_BLUE, BLUE, GREEN, YELLOW_BLUE, GRAY;

        // byIndex: out-of-range indexes give the first variant
        public static class_7989 method_47850(int index) {
            class_7989[] values = values();
            return index >= 0 && index < values.length ? values[index] : RED_BLUE;
        }
    }
}

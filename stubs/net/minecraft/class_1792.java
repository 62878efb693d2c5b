// Stand-in for Minecraft's item (intermediary class_1792).
package net.minecraft;

/**
 * Bows, shields and crossbows here keep these defaults.
 */
public class class_1792 {
    // getUseAction
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8952;
    }

    // getMaxUseTime
    public int method_7881(class_1799 stack, class_1309 user) {
        return 0;
    }

    @Override
    public String toString() {
        return class_7923.field_41178.method_10221(this).method_12832();
    }
}

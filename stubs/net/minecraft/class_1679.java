// Stand-in for Minecraft's spectral arrow (intermediary class_1679).
package net.minecraft;

public class class_1679 extends class_1665 {
    public class_1679(class_1937 world, class_1799 stack) {
        super(class_1299.field_6135, world, stack);
    }
}

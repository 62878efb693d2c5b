// Stand-in for Minecraft's arrow (intermediary class_1667).
package net.minecraft;

public class class_1667 extends class_1665 {
    public class_1667(class_1937 world, class_1799 stack) {
        super(class_1299.field_6122, world, stack);
    }
}

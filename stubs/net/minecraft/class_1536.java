// Stand-in for Minecraft's fishing bobber (intermediary class_1536).
package net.minecraft;

public class class_1536 extends class_1676 {
    public class_1536(class_1299<? extends class_1536> type, class_1937 world) {
        super(type, world);
    }
}

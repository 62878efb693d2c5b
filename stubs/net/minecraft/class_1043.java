// Stand-in for Minecraft's texture backed by an in-memory image (intermediary class_1043).
package net.minecraft;

public class class_1043 extends class_1044 {
    @Override
    public void method_4625(class_3300 manager) {
    }
}

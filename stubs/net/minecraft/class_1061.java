// Stand-in for Minecraft's ticking texture (intermediary class_1061).
package net.minecraft;

public interface class_1061 {
    void method_4622();
}

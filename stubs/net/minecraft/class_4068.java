// Stand-in for Minecraft's drawable (intermediary class_4068).
package net.minecraft;

public interface class_4068 {
    // render
    void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}

// Stand-in for Minecraft's buffer renderer (intermediary class_286): draws nothing.
package net.minecraft;

public class class_286 {
    // drawWithGlobalProgram
    public static void method_43433(class_9801 buffer) {
        buffer.close();
    }
}

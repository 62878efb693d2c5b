// Stand-in for Minecraft's sound manager (intermediary class_1144): nothing is played.
package net.minecraft;

public class class_1144 {
    // play
    public void method_4873(class_1113 sound) {
    }
}

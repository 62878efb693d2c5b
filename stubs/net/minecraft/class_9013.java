// Stand-in for Minecraft's readable scoreboard score (intermediary class_9013).
package net.minecraft;

public interface class_9013 {
    // getScore
    int method_55409();
}

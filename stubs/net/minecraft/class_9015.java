// Stand-in for Minecraft's score holder (intermediary class_9015).
package net.minecraft;

public interface class_9015 {
    // getNameForScoreboard
    String method_5820();
}

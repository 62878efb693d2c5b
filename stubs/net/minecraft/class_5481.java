// Stand-in for Minecraft's ordered text (intermediary class_5481): one wrapped line.
package net.minecraft;

@FunctionalInterface
public interface class_5481 {
    // The line's characters.
    String asString();
}

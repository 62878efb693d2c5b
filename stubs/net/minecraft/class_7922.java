// Stand-in for Minecraft's defaulted registry (intermediary class_7922).
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
    // getDefaultId
    class_2960 method_10137();
}

// Stand-in for Minecraft's older tag (intermediary class_3494).
package net.minecraft;

public interface class_3494<T> {
    // contains
    boolean method_15141(T value);
}

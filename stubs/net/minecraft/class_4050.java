// Stand-in for Minecraft's entity pose (intermediary class_4050).
package net.minecraft;

public enum class_4050 {
    field_18076, // STANDING
    field_18078, // SLEEPING
    field_18081  // CROUCHING
}

// Stand-in for Minecraft's sound category (intermediary class_3419).
package net.minecraft;

public enum class_3419 {
    // PLAYERS
    field_15248
}

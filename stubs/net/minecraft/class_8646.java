// Stand-in for Minecraft's scoreboard display slot (intermediary class_8646).
package net.minecraft;

/**
 * Holds only one slot; Minecraft's enum has more.
 */
public enum class_8646 {
    field_45158 // BELOW_NAME
}

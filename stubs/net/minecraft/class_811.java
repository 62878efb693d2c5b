// Stand-in for Minecraft's model transformation mode (intermediary class_811).
package net.minecraft;

/**
 * Holds only two modes; Minecraft's enum has more, so ordinals differ.
 */
public enum class_811 {
    field_4320, // THIRD_PERSON_RIGHT_HAND
    field_4323  // THIRD_PERSON_LEFT_HAND
}

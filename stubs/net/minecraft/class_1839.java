// Stand-in for Minecraft's item use action (intermediary class_1839).
package net.minecraft;

public enum class_1839 {
    field_8952, // NONE
    field_8950 // EAT
}

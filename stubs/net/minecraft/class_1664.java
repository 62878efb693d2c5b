// Stand-in for Minecraft's player model parts (intermediary class_1664).
package net.minecraft;

public enum class_1664 {
    field_7559 // CAPE
}

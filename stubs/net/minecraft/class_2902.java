// Stand-in for Minecraft's heightmap (intermediary class_2902).
package net.minecraft;

public class class_2902 {
    // Stand-in for the heightmap type (intermediary class_2902.class_2903).
    public enum class_2903 {
        field_13197 // MOTION_BLOCKING
    }
}

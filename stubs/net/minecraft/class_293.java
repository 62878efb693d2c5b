// Stand-in for Minecraft's vertex format (intermediary class_293).
package net.minecraft;

public class class_293 {
    // Stand-in for the draw mode (intermediary class_293.class_5596).
    public enum class_5596 {
        field_27382 // QUADS
    }
}

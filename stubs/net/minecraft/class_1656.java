// Stand-in for Minecraft's player abilities (intermediary class_1656).
package net.minecraft;

public class class_1656 {
    // flying
    public boolean field_7479;
}

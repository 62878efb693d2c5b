// Stand-in for Minecraft's trident item (intermediary class_1835).
package net.minecraft;

public class class_1835 extends class_1792 {
}

// Stand-in for Minecraft's axe item (intermediary class_1743).
package net.minecraft;

public class class_1743 extends class_1792 {
}

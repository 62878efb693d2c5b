// Stand-in for Minecraft's shield item (intermediary class_1819).
package net.minecraft;

public class class_1819 extends class_1792 {
}

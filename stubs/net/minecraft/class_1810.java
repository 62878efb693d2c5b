// Stand-in for Minecraft's pickaxe item (intermediary class_1810).
package net.minecraft;

public class class_1810 extends class_1792 {
}

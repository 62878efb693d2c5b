// Stand-in for Minecraft's shovel item (intermediary class_1821).
package net.minecraft;

public class class_1821 extends class_1792 {
}

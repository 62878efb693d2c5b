// Stand-in for Minecraft's model part (intermediary class_630).
package net.minecraft;

public class class_630 {
}

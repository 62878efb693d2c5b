// Stand-in for Minecraft's block render manager (intermediary class_776).
package net.minecraft;

public class class_776 {
}

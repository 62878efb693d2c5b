// Stand-in for Minecraft's shader program (intermediary class_5944).
package net.minecraft;

public class class_5944 {
}

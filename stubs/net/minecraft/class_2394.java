// Stand-in for Minecraft's particle effect (intermediary class_2394).
package net.minecraft;

public interface class_2394 {
}

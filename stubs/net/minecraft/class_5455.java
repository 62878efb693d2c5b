// Stand-in for Minecraft's dynamic registry manager (intermediary class_5455): holds no registries.
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {
}

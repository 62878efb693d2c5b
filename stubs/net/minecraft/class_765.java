// Stand-in for Minecraft's lightmap texture manager (intermediary class_765).
package net.minecraft;

public class class_765 {
}

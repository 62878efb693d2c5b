// Stand-in for Minecraft's vertex consumer (intermediary class_4588).
package net.minecraft;

public interface class_4588 {
    // vertex(x, y, z, color, u, v, overlay, light, normalX, normalY, normalZ)
    void method_23919(float x, float y, float z, int color, float u, float v, int overlay, int light, float normalX, float normalY, float normalZ);

    // vertex(matrix, x, y, z): nothing is drawn
    default class_4588 method_22918(org.joml.Matrix4f matrix, float x, float y, float z) {
        return this;
    }

    // color(red, green, blue, alpha): nothing is drawn
    default class_4588 method_22915(float red, float green, float blue, float alpha) {
        return this;
    }
}

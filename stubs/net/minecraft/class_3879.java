// Stand-in for Minecraft's model (intermediary class_3879).
package net.minecraft;

public abstract class class_3879 {
    // getLayer: the render layer for a texture
    public class_1921 method_23500(class_2960 texture) {
        return class_1921.method_23576(texture);
    }

    // render: draws nothing
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
    }
}

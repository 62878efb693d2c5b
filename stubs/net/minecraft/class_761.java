// Stand-in for Minecraft's world renderer (intermediary class_761): draws nothing.
package net.minecraft;

public class class_761 {
    // render (older form): renders the solid, cutout-mipped and cutout layers
    public void method_22710(class_4587 matrices, float tickDelta, long limitTime, boolean renderBlockOutline, class_4184 camera,
                             class_757 gameRenderer, class_765 lightmapTextureManager, class_1159 projectionMatrix) {
        method_3251(null, matrices, 0.0, 0.0, 0.0, projectionMatrix);
        method_3251(null, matrices, 0.0, 0.0, 0.0, projectionMatrix);
        method_3251(null, matrices, 0.0, 0.0, 0.0, projectionMatrix);
    }

    // renderLayer (older form)
    private void method_3251(class_1921 layer, class_4587 matrices, double cameraX, double cameraY, double cameraZ, class_1159 projectionMatrix) {
    }
}

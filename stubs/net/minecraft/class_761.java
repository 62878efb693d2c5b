// Stand-in for Minecraft's world renderer (intermediary class_761): draws nothing; renders the client world's entities through their renderers.
package net.minecraft;

import org.joml.Matrix4f;

public class class_761 {
    // render: the solid, cutout-mipped and cutout layers, then each entity but the camera's in first person
    public void method_22710(class_9779 tickCounter, boolean renderBlockOutline, class_4184 camera, class_757 gameRenderer,
                             class_765 lightmapTextureManager, Matrix4f matrix4f, Matrix4f projectionMatrix) {
        method_3251(null, 0.0, 0.0, 0.0, matrix4f, projectionMatrix);
        method_3251(null, 0.0, 0.0, 0.0, matrix4f, projectionMatrix);
        method_3251(null, 0.0, 0.0, 0.0, matrix4f, projectionMatrix);
        class_310 client = class_310.method_1551();
        class_4597.class_4598 vertexConsumers = new class_4597.class_4598();
        for (class_1297 entity : client.field_1687.method_18112()) {
            if (entity != client.method_1560() || !client.field_1690.method_31044().method_31034()) {
                // Full brightness for every entity, where Minecraft samples the light at its
                // position.
                client.method_1561().method_3954(entity, 0.0, 0.0, 0.0, entity.method_36454(), tickCounter.method_60637(true), new class_4587(), vertexConsumers, 0xF000F0);
            }
        }
    }

    // renderLayer
    private void method_3251(class_1921 layer, double cameraX, double cameraY, double cameraZ, Matrix4f matrix4f, Matrix4f positionMatrix) {
    }
}

// Stand-in for Minecraft's parrot model (intermediary class_584).
package net.minecraft;

public class class_584 extends class_583<class_1453> {
    private final class_630 root;

    public class_584(class_630 root) {
        this.root = root;
    }

    // poseOnShoulder: draws nothing
    public void method_17106(class_4587 matrices, class_4588 vertices, int light, int overlay, float limbAngle, float limbDistance, float headYaw, float headPitch, int danceAngle) {
    }
}

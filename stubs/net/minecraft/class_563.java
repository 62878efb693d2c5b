// Stand-in for Minecraft's elytra model (intermediary class_563).
package net.minecraft;

public class class_563<T extends class_1309> extends class_583<T> {
    private final class_630 root;

    public class_563(class_630 root) {
        this.root = root;
    }

    // setAngles: poses nothing
    public void method_17079(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }
}

// Stand-in for Minecraft's arrow renderer (intermediary class_876): draws nothing.
package net.minecraft;

public abstract class class_876<T extends class_1665> extends class_897<T> {
    protected class_876(class_5617.class_5618 context) {
        super(context);
    }

    // render
    public void method_3875(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
    }
}

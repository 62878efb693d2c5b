// Stand-in for Minecraft's held item renderer (intermediary class_759).
package net.minecraft;

public class class_759 {
    // renderItem: draws nothing
    public void method_3233(class_1309 entity, class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices, class_4597 vertexConsumers, int light) {
    }
}

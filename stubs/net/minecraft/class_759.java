// Stand-in for Minecraft's held item renderer (intermediary class_759): draws no item but records each one it is asked for; an empty main hand is the player's right arm.
package net.minecraft;

public class class_759 {
    // renderItem: records the hand it is drawn for
    public void method_3233(class_1309 entity, class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_1921.REQUESTED.add(leftHanded ? "item left" : "item right");
    }

    // renderItem (first person): the hands of the local player
    public void method_22976(float tickDelta, class_4587 matrices, class_4597.class_4598 vertexConsumers, class_746 player, int light) {
        if (player.method_6047().method_7960()) {
            // Always the right arm here, where Minecraft uses the player's main arm.
            method_3219(matrices, vertexConsumers, light, 0.0F, 0.0F, class_1306.field_6183);
        }
    }

    // renderArmHoldingItem: through the player's renderer
    private void method_3219(class_4587 matrices, class_4597 vertexConsumers, int light, float equipProgress, float swingProgress, class_1306 arm) {
        class_742 player = class_310.method_1551().field_1724;
        class_1007 renderer = (class_1007) class_310.method_1551().method_1561().method_3953(player);
        if (arm == class_1306.field_6183) {
            renderer.method_4220(matrices, vertexConsumers, light, player);
        } else {
            renderer.method_4221(matrices, vertexConsumers, light, player);
        }
    }
}

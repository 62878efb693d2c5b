// Stand-in for Minecraft's player renderer (intermediary class_1007): asks for the player's skin layer and draws nothing.
package net.minecraft;

public class class_1007 extends class_922<class_742, class_591<class_742>> {
    public class_1007(class_5617.class_5618 context, boolean slim) {
        super(context, new class_591<>(context.method_32167(class_5602.field_27581), slim), 0.5F);
    }

    // render
    public void method_4215(class_742 player, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        super.method_4054(player, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    public void method_4054(class_742 player, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4215(player, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    // renderRightArm
    public void method_4220(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player) {
        // Only opens a buffer in the skin's render layer and draws no arm, where Minecraft renders
        // the arm model into that buffer.
        vertexConsumers.getBuffer(class_1921.method_23572(method_3931(player)));
    }

    // renderLeftArm
    public void method_4221(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player) {
        vertexConsumers.getBuffer(class_1921.method_23572(method_3931(player)));
    }

    // getTexture: the player's skin
    @Override
    public class_2960 method_3931(class_1297 player) {
        return ((class_742) player).method_52814().comp_1626();
    }
}

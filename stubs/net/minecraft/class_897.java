// Stand-in for Minecraft's entity renderer (intermediary class_897): draws nothing.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    // dispatcher
    protected final class_898 field_4676;
    protected float field_4673;

    protected class_897(class_5617.class_5618 context) {
        this.field_4676 = context.method_32166();
    }

    // render
    public void method_3936(class_1297 entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
    }

    // hasLabel
    public boolean method_3921(class_1297 entity) {
        // Only a targeted entity with a custom name gets a label; Minecraft also labels entities
        // whose name is set to always show.
        return entity.method_16914() && entity == field_4676.field_4678;
    }

    // getTexture
    public abstract class_2960 method_3931(class_1297 entity);

    // renderLabelIfPresent
    protected void method_3926(class_1297 entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light, float tickDelta) {
    }

    // renderLabelIfPresent (older form)
    protected void method_3926(class_1297 entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light) {
    }

    // getShadowRadius
    protected float method_55831(class_1297 entity) {
        return field_4673;
    }
}

// Stand-in for Minecraft's living entity renderer (intermediary class_922): draws nothing.
package net.minecraft;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> {
    protected M field_4737;

    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.field_4737 = model;
        this.field_4673 = shadowRadius;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void method_3936(class_1297 entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4054((T) entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    // render: asks for the layer of the entity's texture
    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        vertexConsumers.getBuffer(class_1921.method_23580(method_3931(entity)));
    }

    // hasLabel: shown with the HUD, for entities other than the camera that carry no passengers
    public boolean method_3921(T entity) {
        // No team or invisibility checks here, unlike Minecraft.
        return class_310.method_1498() && entity != class_310.method_1551().method_1560() && !entity.method_5782();
    }

    // setupTransforms: turns the pose to the body yaw
    protected void method_4058(T entity, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta, float scale) {
        // Yaw only; Minecraft also turns the pose for death, sleeping and riptide.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F - bodyYaw));
    }

    // setupTransforms (older form)
    protected void method_4058(T entity, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta) {
        method_4058(entity, matrices, animationProgress, bodyYaw, tickDelta, 1.0F);
    }

    // getShadowRadius
    protected float method_55832(class_1309 entity) {
        return field_4673 * entity.method_55693();
    }
}

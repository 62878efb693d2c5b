// Stand-in for Minecraft's entity render dispatcher (intermediary class_898): renderers by entity type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_898 {
    private final class_310 client;
    private final class_759 heldItemRenderer = new class_759();
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private class_1007 playerRenderer;
    // targetedEntity
    public class_1297 field_4678;

    public class_898(class_310 client) {
        this.client = client;
    }

    public void register(class_1299<?> type, class_897<?> renderer) {
        renderers.put(type, renderer);
    }

    // getRenderer
    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        if (entity instanceof class_742) {
            // Always builds the non-slim player renderer; Minecraft picks the renderer by skin
            // model.
            if (playerRenderer == null) playerRenderer = new class_1007(new class_5617.class_5618(this, client.method_1480(), client.method_1478(), client.method_31974(), client.field_1772), false);
            return (class_897<? super T>) (class_897<?>) playerRenderer;
        }
        return (class_897<? super T>) renderers.get(entity.method_5864());
    }

    // getSquaredDistanceToCamera: from the camera entity
    public double method_23168(class_1297 entity) {
        // Measures from the camera entity and gives 0 without one; Minecraft measures from the
        // camera position.
        class_1297 camera = client.method_1560();
        if (camera == null) return 0.0;
        double dx = entity.method_23317() - camera.method_23317();
        double dy = entity.method_23318() - camera.method_23318();
        double dz = entity.method_23321() - camera.method_23321();
        return dx * dx + dy * dy + dz * dz;
    }

    // render: the entity through its renderer, where one is registered
    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_897<? super E> renderer = method_3953(entity);
        // Ignores x, y and z; Minecraft translates the matrices by them.
        if (renderer != null) renderer.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    public class_759 method_43336() {
        return heldItemRenderer;
    }
}

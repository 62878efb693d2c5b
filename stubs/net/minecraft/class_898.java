// Stand-in for Minecraft's entity render dispatcher (intermediary class_898): renderers by entity type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_898 {
    private final class_310 client;
    private final class_759 heldItemRenderer = new class_759();
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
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
        return (class_897<? super T>) renderers.get(entity.method_5864());
    }

    // getSquaredDistanceToCamera: from the camera entity
    public double method_23168(class_1297 entity) {
        class_1297 camera = client.method_1560();
        if (camera == null) return 0.0;
        double dx = entity.method_23317() - camera.method_23317();
        double dy = entity.method_23318() - camera.method_23318();
        double dz = entity.method_23321() - camera.method_23321();
        return dx * dx + dy * dy + dz * dz;
    }

    public class_759 method_43336() {
        return heldItemRenderer;
    }
}

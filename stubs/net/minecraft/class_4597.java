// Stand-in for Minecraft's vertex consumer provider (intermediary class_4597).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    // Stand-in for the immediate provider (intermediary class_4597.class_4598): vertices go nowhere.
    class class_4598 implements class_4597 {
        private static final class_4588 DISCARD = (x, y, z, color, u, v, overlay, light, nx, ny, nz) -> { };

        private final class_9799 fallbackBuffer;
        protected final Map<class_1921, class_9799> field_20953;

        public class_4598(class_9799 fallbackBuffer, Map<class_1921, class_9799> layerBuffers) {
            this.fallbackBuffer = fallbackBuffer;
            this.field_20953 = layerBuffers;
        }

        public class_4598() {
            this(new class_9799(0), new LinkedHashMap<>());
        }

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            // Minecraft returns a buffer that gathers vertices for drawing; here the layer is
            // logged in class_1921.REQUESTED and every vertex is dropped.
            class_1921.REQUESTED.add(layer.toString());
            return DISCARD;
        }

        // draw(layer)
        public void method_22994(class_1921 layer) {
        }
    }
}

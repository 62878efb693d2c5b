// Stand-in for Minecraft's entity renderer factory (intermediary class_5617).
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    // Stand-in for the renderer factory context (intermediary class_5617.class_5618).
    class class_5618 {
        private final class_898 renderDispatcher;
        private final class_918 itemRenderer;
        private final class_776 blockRenderManager;
        private final class_759 heldItemRenderer;
        private final class_3300 resourceManager;
        private final class_5599 modelLoader;
        private final class_327 textRenderer;

        public class_5618(class_898 renderDispatcher, class_918 itemRenderer, class_776 blockRenderManager, class_759 heldItemRenderer,
                          class_3300 resourceManager, class_5599 modelLoader, class_327 textRenderer) {
            this.renderDispatcher = renderDispatcher;
            this.itemRenderer = itemRenderer;
            this.blockRenderManager = blockRenderManager;
            this.heldItemRenderer = heldItemRenderer;
            this.resourceManager = resourceManager;
            this.modelLoader = modelLoader;
            this.textRenderer = textRenderer;
        }

        // Older form without block and held item renderers.
        public class_5618(class_898 renderDispatcher, class_918 itemRenderer, class_3300 resourceManager, class_5599 modelLoader, class_327 textRenderer) {
            this(renderDispatcher, itemRenderer, new class_776(), renderDispatcher.method_43336(), resourceManager, modelLoader, textRenderer);
        }

        public class_898 method_32166() {
            return renderDispatcher;
        }

        // getModelLoader
        public class_5599 method_32170() {
            return modelLoader;
        }

        // getPart
        public class_630 method_32167(class_5601 layer) {
            // Any layer yields a part here, because the loader makes an empty one on first
            // request; Minecraft throws for a layer with no model.
            return modelLoader.method_32072(layer);
        }

        // getHeldItemRenderer
        public class_759 method_43338() {
            return heldItemRenderer;
        }
    }
}

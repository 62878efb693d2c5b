/*
 * Builds one class_5617.class_5618 context from the client's renderers, resource manager, model
 * loader and text renderer. It then creates the ModelManager and AnimationManager from that
 * context and keeps both in static fields. ClientEventRegistrar registers init for CLIENT_STARTED,
 * so both getters return null until the client has started.
 */
package com.obretra.bradetix;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3300;
import net.minecraft.class_5599;
import net.minecraft.class_5617;
import net.minecraft.class_898;
import net.minecraft.class_918;

public class ClientBootstrap {
    private static ModelManager modelManager;
    private static AnimationManager animationManager;

    public static void init(class_310 class310) {
        class_898 dispatcher = class_310.method_1551().method_1561();
        class_918 itemRenderer = class_310.method_1551().method_1480();
        class_3300 resourceManager = class_310.method_1551().method_1478();
        class_5599 modelLoader = class_310.method_1551().method_31974();
        class_327 textRenderer = class_310.method_1551().field_1772;

        class_5617.class_5618 context = new class_5617.class_5618(dispatcher, itemRenderer, resourceManager, modelLoader, textRenderer);

        // The context's method_32170() result gets the resource manager through method_14491
        // before either manager is constructed, so both managers receive it in that state.
        context.method_32170().method_14491(resourceManager);

        // Both managers share the same context, and calling init again replaces them with new
        // instances.
        modelManager = new ModelManager(context);
        animationManager = new AnimationManager(context);
    }

    public static ModelManager getModelManager() {
        return modelManager;
    }

    public static AnimationManager getAnimationManager() {
        return animationManager;
    }
}

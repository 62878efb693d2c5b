/*
 * Builds the two shared model renderers from the running client's managers and exposes them
 * statically; both getters return null until initialize has run.
 */
package com.obretra.bradetix;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3300;
import net.minecraft.class_5599;
import net.minecraft.class_5617;
import net.minecraft.class_759;
import net.minecraft.class_776;
import net.minecraft.class_898;
import net.minecraft.class_918;

public class ModelRenderers {
    private static ModelPlayerRenderer playerModelDispatcher;
    private static ProjectileRenderer itemModelDispatcher;

    public static void initialize(class_310 minecraft) {
        // Each dependency is read from the client instance returned by class_310.method_1551(),
        // and together they make up the renderer factory context.
        class_898 entityRenderManager = class_310.method_1551().method_1561();
        class_918 itemRenderer = class_310.method_1551().method_1480();
        class_776 blockRenderer = class_310.method_1551().method_1541();
        class_759 modelManager = entityRenderManager.method_43336();
        class_3300 resourceManager = class_310.method_1551().method_1478();
        class_5599 entityModelSet = class_310.method_1551().method_31974();
        class_327 textRenderer = class_310.method_1551().field_1772;
        class_5617.class_5618 context = new class_5617.class_5618(entityRenderManager, itemRenderer, blockRenderer, modelManager, resourceManager, entityModelSet, textRenderer);
        // Runs before both constructors, which receive this same context.
        context.method_32170().method_14491(resourceManager);
        // Each call to initialize replaces both renderers with new instances.
        playerModelDispatcher = new ModelPlayerRenderer(context);
        itemModelDispatcher = new ProjectileRenderer(context);
    }

    public static ModelPlayerRenderer getPlayerModelDispatcher() {
        return playerModelDispatcher;
    }

    public static ProjectileRenderer getItemModelDispatcher() {
        return itemModelDispatcher;
    }
}

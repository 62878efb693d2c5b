/*
 * Connects the mod to the Iris shader loader when it is installed. initCompat must run first: it
 * loads Iris classes, registers a PBR loader that hands a model texture's normal and specular
 * children to Iris, and sets the enabled flag only if every step succeeds. captureState snapshots
 * Iris's current entity, block entity and item values plus the shadow-pass flag into static fields
 * that the class shares.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.loader.api.FabricLoader;
import net.irisshaders.iris.api.v0.IrisApi;
import net.irisshaders.iris.texture.pbr.loader.PBRTextureLoader;
import net.irisshaders.iris.texture.pbr.loader.PBRTextureLoaderRegistry;
import net.irisshaders.iris.uniforms.CapturedRenderingState;
import net.irisshaders.iris.vertices.IrisVertexFormats;
import net.minecraft.class_293;
import net.minecraft.class_3300;

public class IrisCompat {
    private static final String IRIS_MOD_ID = "iris";
    private static boolean enabled = false;
    private static long capturedState = -1L;
    private static boolean shadowPassActive = false;
    private static class_293 entityFormat;

    public static void initCompat() {
        FabricLoader.getInstance().getModContainer(IRIS_MOD_ID).ifPresent(container -> {
            try {
                entityFormat = IrisVertexFormats.ENTITY;
                // Referencing Iris classes here makes a missing or incompatible Iris API fail
                // inside the try, where the Throwable catch logs it and leaves compat disabled.
                isShadowPassActive();
                PbrTextureLoader.register();
                enabled = true;
            } catch (Throwable e) {
                BradeTix.LOGGER.error("Failed to setup oculus compat", e);
                entityFormat = null;
                enabled = false;
            }
        });
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isShadowPassActive() {
        // Off the render thread this returns false without querying Iris.
        return RenderSystem.isOnRenderThread() && IrisApi.getInstance().isRenderingShadowPass();
    }

    private static long capturedEntityState() {
        // Packs each value's low 16 bits into one long; for non-negative values, entity 5, block
        // entity 2 and item 1 give 5 | 2<<16 | 1<<32 = 4295098373.
        return (short) CapturedRenderingState.INSTANCE.getCurrentRenderedEntity() | (long) (short) CapturedRenderingState.INSTANCE.getCurrentRenderedBlockEntity() << 16 | (long) (short) CapturedRenderingState.INSTANCE.getCurrentRenderedItem() << 32;
    }

    public static void captureState() {
        capturedState = capturedEntityState();
        shadowPassActive = isShadowPassActive();
    }

    private static class PbrTextureLoader implements PBRTextureLoader<ModelTexture> {
        private static final PbrTextureLoader INSTANCE = new PbrTextureLoader();

        @Override
        public void load(ModelTexture texture, class_3300 resourceManager, PBRTextureConsumer consumer) {
            ModelTexture normalTexture = texture.getChildren().get(TextureSuffix.NORMAL);
            if (normalTexture != null) {
                consumer.acceptNormalTexture(normalTexture);
            }
            ModelTexture specularTexture = texture.getChildren().get(TextureSuffix.SPECULAR);
            if (specularTexture != null) {
                consumer.acceptSpecularTexture(specularTexture);
            }
        }

        public static void register() {
            PBRTextureLoaderRegistry.INSTANCE.register(ModelTexture.class, INSTANCE);
        }
    }
}

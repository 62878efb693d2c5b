/*
 * Connects the model renderer to the Oculus shader mod when that mod is loaded. init swaps in the
 * shader mod's entity vertex format and registers a PBR loader that hands each model texture's
 * normal and specular variants to the shader pipeline; any failure there leaves the compat
 * disabled with no vertex format. updateRenderState snapshots the captured render ids and the
 * shadow-pass flag into static fields.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.irisshaders.iris.api.v0.IrisApi;
import net.irisshaders.iris.texture.pbr.loader.PBRTextureLoader;
import net.irisshaders.iris.texture.pbr.loader.PBRTextureLoaderRegistry;
import net.irisshaders.iris.uniforms.CapturedRenderingState;
import net.irisshaders.iris.vertices.IrisVertexFormats;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.server.packs.resources.ResourceManager;
import net.neoforged.fml.ModList;

public class OculusCompat {
    private static final String MOD_ID = "oculus";

    /**
     * oculus兼容是否已启用
     */
    private static boolean enabled = false;

    /**
     * Stays -1 until the first updateRenderState call.
     */
    private static long renderStateHash = -1L;
    private static boolean shadowPass = false;

    /**
     * oculus的实体顶点格式
     */
    private static VertexFormat vertexFormat;

    /**
     * 在安装了oculus时初始化兼容
     */
    public static void init() {
        // Shader-mod classes are touched only when a mod with this id is loaded, and Throwable is
        // caught so that a missing or mismatched class disables the compat instead of crashing.
        ModList.get().getModContainerById(MOD_ID).ifPresent(modContainer -> {
            try {
                vertexFormat = IrisVertexFormats.ENTITY;// 扩充顶点数据结构
                // The result is discarded; the call touches the shader API early so that a failure
                // surfaces inside this try block.
                isShadowPass();
                PbrTextureHandler.register();
                enabled = true;
            } catch (Throwable t) {
                BradeTix.LOGGER.error("Failed to setup oculus compat", t);
                enabled = false;
                vertexFormat = null;
            }
        });
    }

    /**
     * 是否启用了oculus
     *
     * @return bool
     */
    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isShadowPass() {
        // Returns false off the render thread, so the shader API is queried only from that thread.
        return RenderSystem.isOnRenderThread() && IrisApi.getInstance().isRenderingShadowPass();
    }

    // 将当前渲染的实体、方块实体和物品编号打包为一个值
    private static long computeRenderStateHash() {
        // Each id is truncated to 16 bits and sign-extended, then shifted to bit 0, 16 or 32;
        // entity 5, block entity 2 and item 3 give 5 | 131072 | 12884901888 = 12885032965.
        return (long) (short) CapturedRenderingState.INSTANCE.getCurrentRenderedEntity() | (long) (short) CapturedRenderingState.INSTANCE.getCurrentRenderedBlockEntity() << 16 | (long) (short) CapturedRenderingState.INSTANCE.getCurrentRenderedItem() << 32;
    }

    /**
     * 设置：状态项（oculus模组）
     */
    public static void updateRenderState() {
        renderStateHash = computeRenderStateHash();
        shadowPass = isShadowPass();
    }

    private static class PbrTextureHandler implements PBRTextureLoader<ModelTexture> {
        private static final PbrTextureHandler INSTANCE = new PbrTextureHandler();

        /**
         * 新的实体贴图解析（oculus模组）
         *
         * @param modelTexture    纹理
         * @param manager         资源
         * @param pbrTextureConsumer 贴图映射（法线、高光）
         */
        public void applyTextures(ModelTexture modelTexture, ResourceManager manager, PBRTextureConsumer pbrTextureConsumer) {
            // A variant missing from the map is simply not passed on, so a texture may supply
            // normal, specular, both or neither.
            ModelTexture normalTexture = modelTexture.getVariants().get(TextureSuffix.NORMAL);
            if (normalTexture != null) {
                pbrTextureConsumer.acceptNormalTexture(normalTexture);
            }
            ModelTexture specularTexture = modelTexture.getVariants().get(TextureSuffix.SPECULAR);
            if (specularTexture != null) {
                pbrTextureConsumer.acceptSpecularTexture(specularTexture);
            }
        }

        /**
         * 初始化设置：贴图解析器
         */
        public static void register() {
            PBRTextureLoaderRegistry.INSTANCE.register(ModelTexture.class, INSTANCE);
        }

        @Override
        public void load(AbstractTexture abstractTexture, ResourceManager resourceManager, PBRTextureConsumer pbrTextureConsumer) {
            // The loader is registered for ModelTexture.class, so this cast relies on the registry
            // passing only that type.
            applyTextures((ModelTexture) abstractTexture, resourceManager, pbrTextureConsumer);
        }
    }
}

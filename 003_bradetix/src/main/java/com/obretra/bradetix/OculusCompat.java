package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;

import net.coderbot.iris.vertices.IrisVertexFormats;
import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraftforge.fml.ModList;

/**
 * Iris / Oculus Shaders 兼容辅助类。
 * <p>
 * 提供：
 * <ul>
 *   <li>Oculus 模组加载检测</li>
 *   <li>阴影渲染通道检测</li>
 *   <li>Oculus 专用顶点格式常量</li>
 * </ul>
 */
public class OculusCompat {

    private static final String OCULUS_MOD_ID = "oculus";

    /** Oculus 模组是否已加载 */
    private static boolean oculusLoaded = false;

    private static long shadowCheckTime = -1L;
    /** 缓存的阴影通道状态 */
    private static boolean shadowPass = false;

    /** Oculus 专用实体顶点格式 */
    private static VertexFormat entityFormat;

    /**
     * 检测 Oculus 模组并初始化兼容资源。
     */
    public static void detectOculus() {
        // Only a mod with id "oculus" sets these. Otherwise oculusLoaded stays false and
        // entityFormat stays null.
        ModList.get().getModContainerById(OCULUS_MOD_ID).ifPresent((container) -> {
            oculusLoaded = true;
            // Iris classes are touched only inside this callback, which runs only when the mod is
            // present.
            entityFormat = IrisVertexFormats.ENTITY;
        });
    }

    /**
     * Oculus 模组是否已加载。
     *
     * @return true 表示 Oculus 已加载
     */
    public static boolean isOculusLoaded() {
        return oculusLoaded;
    }

    /**
     * 当前是否处于阴影渲染通道。
     *
     * @return 在渲染线程上且正在阴影通道时返回 true
     */
    public static boolean isRenderingShadowPass2() {
        // The render-thread check comes first, so IrisApi is not called from other threads.
        return RenderSystem.isOnRenderThread()
                && IrisApi.getInstance().isRenderingShadowPass();
    }

    /**
     * 更新阴影通道状态的内部缓存。
     */
    public static void updateShadowPass() {
        // The cached flag changes only here and holds whatever the last call saw.
        shadowPass = isRenderingShadowPass2();
    }
}

package com.obretra.bradetix;

import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

/**
 * 实体渲染钩子接口
 * 允许在实体渲染过程中插入自定义渲染逻辑
 */
public interface EntityRenderHook {
    /**
     * 执行自定义实体渲染
     * @param entity 被渲染的实体
     * @param tickDelta 帧间时间差
     * @param partialTicks 部分游戏刻
     * @param matrixStack 变换矩阵栈
     * @param bufferSource 渲染缓冲源
     * @param packedLight 打包的光照值
     */
    void render(class_1309 entity, float tickDelta, float partialTicks, 
                class_4587 matrixStack, class_4597 bufferSource, int packedLight);
}

package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;

/**
 * 实体渲染钩子接口，允许自定义实体的渲染行为
 */
public interface LivingRenderHook {

    /**
     * 渲染实体时调用此方法
     *
     * @param entity 要渲染的实体对象
     * @param lerp 插值因子
     * @param delta 时间增量
     * @param stack 渲染栈，用于存储和应用变换
     * @param buffer 多缓冲源，用于获取渲染数据
     * @param packedLight 编码后的光照信息
     */
    void render(
        LivingEntity entity, float lerp, float delta,
        PoseStack stack, MultiBufferSource buffer,
        int packedLight
    );
}

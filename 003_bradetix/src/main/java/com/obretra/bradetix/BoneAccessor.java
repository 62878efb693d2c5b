/*
 * Lets renderers find model bones for an entity and read animation time. Implementers supply the
 * bone lookup and search, while the defaults give wall-clock time and decline to render.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * 提供骨骼查找与动画时间的接口。
 */
public interface BoneAccessor<E extends RenderableEntity<?>> {
    /**
     * 获取动画时间（以 tick 为单位）
     */
    default double getAnimationTime() {
        // Converts nanoseconds to milliseconds, then to 50 ms ticks; for example, 1e9 ns gives 20
        // ticks.
        return ((double) System.nanoTime()) / 1000000.0d / 50.0d;
    }

    /**
     * 是否处理该实体的渲染，默认不处理
     */
    default boolean canRenderEntity(E entity, AnimationContext<?> animationContext, @NotNull RenderContext<E> renderContext) {
        return false;
    }

    /**
     * 获取骨骼查找器
     */
    BoneLookup<E> getBoneLookup();

    /**
     * 查找骨骼
     */
    BoneSearchResult findBone(String name, E entity);

    /**
     * 根据骨骼名称获取模型骨骼，找不到时抛出异常
     */
    default ModelBone getBone(String name) {
        ModelBone bone = getBoneLookup().findBone(name);
        if (bone == null) {
            // Fails fast instead of returning null.
            throw new RuntimeException("Could not find bone: " + name);
        }
        return bone;
    }
}

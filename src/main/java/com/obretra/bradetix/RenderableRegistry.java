/*
 * Keeps weak references to registered EntityAnimator objects and advances them each time
 * tickAnimations is called with the partial tick. Each pass drops entries whose animator was
 * collected or is no longer in a loaded world. It skips animators that are not looping or not
 * initialized, then applies ClientConfig switches chosen by entity class before calling
 * startAnimation.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import net.minecraft.class_1297;
import net.minecraft.class_1665;
import net.minecraft.class_310;
import net.minecraft.class_742;
import net.minecraft.class_746;

public class RenderableRegistry {
    // 动画列表，使用 ReferenceArrayList 保存弱引用
    private static final ReferenceArrayList<WeakReference<EntityAnimator<?>>> animations = new ReferenceArrayList<>(64);

    // 动画更新方法
    public static void tickAnimations(float partialTicks) {
        // 如果本地玩家为空，则直接返回
        if (class_310.method_1551().field_1724 == null) {
            // While that field is null nothing is pruned either, so stale entries wait for a later
            // call.
            return;
        }

        // 遍历动画列表
        Iterator<WeakReference<EntityAnimator<?>>> iterator = animations.iterator();
        while (iterator.hasNext()) {
            WeakReference<EntityAnimator<?>> animationRef = iterator.next();
            EntityAnimator<?> animatableObject = animationRef.get();

            // 如果为空，则移除弱引用
            if (animatableObject == null) {
                // Only weak references are stored, so registering does not keep an animator alive.
                // Cleared entries are removed through the iterator while the walk goes on.
                iterator.remove();
                continue;
            }

            // 如果无效，则移除弱引用
            if (!animatableObject.isInLoadedWorld()) {
                iterator.remove();
                continue;
            }

            // 如果不可渲染或未在播放动画，跳过
            if (!animatableObject.isLooping() || !animatableObject.isInitialized()) {
                continue;
            }

            class_1297 entity = animatableObject.getEntity();

            // 根据实体类型和配置判断是否跳过更新
            if (entity instanceof class_742) {
                // class_746 is tested only inside the class_742 branch. Entities matching neither
                // class_742 nor class_1665 are never skipped by config.
                if (entity instanceof class_746) {
                    // 本地玩家是否跳过
                    if (ClientConfig.disableSelfRender.get()) {
                        continue;
                    }
                } else {
                    // 其他玩家是否跳过
                    if (ClientConfig.disableRemoteRender.get()) {
                        continue;
                    }
                }
            } else if (entity instanceof class_1665) {
                // 箭矢是否跳过
                if (ClientConfig.DISABLE_ARROW_MODEL.get()) {
                    continue;
                }
            }

            // 调用 tick 方法更新动画
            animatableObject.startAnimation(partialTicks);
        }
    }

    // 注册新的动画对象
    public static void register(EntityAnimator<?> animatableObject) {
        // There is no duplicate check, so registering the same animator twice ticks it twice per
        // call.
        animations.add(new WeakReference<>(animatableObject));
    }
}

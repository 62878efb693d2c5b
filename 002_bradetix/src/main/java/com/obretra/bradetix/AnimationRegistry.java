package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class AnimationRegistry {
    // 动画列表，使用 ReferenceArrayList 保存弱引用
    private static final ReferenceArrayList<WeakReference<AnimatableObject<?>>> animations = new ReferenceArrayList<>(64);

    // 动画更新方法
    public static void tickAnimations(float partialTicks) {
        // 如果本地玩家为空，则直接返回
        if (Minecraft.getInstance().player == null) {
            // With no local player, such as before a world is joined, nothing ticks and no stale
            // entries are pruned.
            return;
        }

        // 遍历动画列表
        Iterator<WeakReference<AnimatableObject<?>>> iterator = animations.iterator();
        while (iterator.hasNext()) {
            WeakReference<AnimatableObject<?>> animationRef = iterator.next();
            AnimatableObject<?> animatableObject = animationRef.get();

            // 如果为空，则移除弱引用
            if (animatableObject == null) {
                // The referent was garbage collected; removing it through the iterator keeps the
                // list from growing without bound.
                iterator.remove();
                continue;
            }

            // 如果无效，则移除弱引用
            if (!animatableObject.isValid()) {
                // Invalid objects are dropped permanently and must be registered again to tick.
                iterator.remove();
                continue;
            }

            // 如果不可渲染或未在播放动画，跳过
            if (!animatableObject.isRenderable() || !animatableObject.isAnimating()) {
                // Skipped objects stay registered and are checked again on the next call.
                continue;
            }

            Entity entity = animatableObject.getEntity();

            // 根据实体类型和配置判断是否跳过更新
            if (entity instanceof AbstractClientPlayer) {
                // LocalPlayer is tested before the general player case because it is also an
                // AbstractClientPlayer.
                if (entity instanceof LocalPlayer) {
                    // 本地玩家是否跳过
                    if (ClientContext.hideLocalPlayer.get()) {
                        continue;
                    }
                } else {
                    // 其他玩家是否跳过
                    if (ClientContext.hideRemotePlayer.get()) {
                        continue;
                    }
                }
            } else if (entity instanceof AbstractArrow) {
                // 箭矢是否跳过
                if (ClientContext.hideArrows.get()) {
                    continue;
                }
            }

            // 调用 tick 方法更新动画
            animatableObject.tick(partialTicks);
        }
    }

    // 注册新的动画对象
    public static void register(AnimatableObject<?> animatableObject) {
        // Nothing prevents duplicates; registering the same object twice makes it tick twice per
        // call.
        animations.add(new WeakReference<>(animatableObject));
    }
}

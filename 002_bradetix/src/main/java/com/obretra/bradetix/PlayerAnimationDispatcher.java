/*
 * Picks a player animation for a model part by walking handlers stored in five priority buckets.
 * resolve stops for a missing player, a spectator shape, a blocked player or a living vehicle.
 * Otherwise it tests handlers from bucket 0 to 4 in registration order. The first matching handler
 * decides: a SlashBlade compatibility result if non-null, else the item resolver, else the
 * default.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.Iterator;
import java.util.Objects;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.Entity;

/**
 * 玩家动画分发器。
 * <p>
 * 按优先级依次匹配已注册的处理器，并将命中的动画请求交给对应的解析逻辑。
 */
public class PlayerAnimationDispatcher implements AnimationHelper<LayerRenderState> {

    /**
     * Indexed by handler priority 0 to 4. The static block fills every slot with a list of initial
     * capacity 6.
     */
    private static final ReferenceArrayList<PriorityHandler<AbstractClientPlayer, LayerRenderState>>[] priorityListeners = new ReferenceArrayList[5];

    static {
        for (int j = 0; j < priorityListeners.length; j++) {
            priorityListeners[j] = new ReferenceArrayList(6);
        }
    }

    public static void registerHandler(PriorityHandler<AbstractClientPlayer, LayerRenderState> listener) {
        // A priority outside 0 to 4 throws ArrayIndexOutOfBoundsException here.
        priorityListeners[listener.getPriority()].add(listener);
    }

    @Override
    public TraversalResult resolve(ModelPart<LayerRenderState> part, AnimationState<?> animationState) {
        // 1. 基础和可用性检查
        AbstractClientPlayer player = part.getShape().getPlayer();
        if (player == null) {
            return TraversalResult.STOP;
        }
        if (part.getShape().isSpectator()) {
            return TraversalResult.STOP;
        }

        // 2. 屏蔽检查
        if (PlayerIdProvider.isBlocked(player)) {
            return TraversalResult.STOP;
        }

        // 3. 载具检查
        Entity vehicle = player.getVehicle();
        if (vehicle != null) {
            // Only a living vehicle stops dispatch. A dead vehicle falls through as if unmounted.
            if (vehicle.isAlive()) {
                return TraversalResult.STOP;
            }
        }

        // 4. 分发动画调用
        for (int j = 0; j <= 4; j++) {
            Iterator iterator = priorityListeners[j].iterator();
            while (iterator.hasNext()) {
                PriorityHandler value = (PriorityHandler) iterator.next();
                // A match ends the search, so later handlers, even in the same bucket, are never
                // consulted.
                if (value.getCondition().test(player, part)) {
                    String animationName = value.getAnimationName();
                    AnimationLoopType loopType = value.getLoopType();
                    TraversalResult slashBladeResult = SlashBladeCompat.resolveAnimation(player, part, animationName, loopType);
                    if (slashBladeResult != null) {
                        return slashBladeResult;
                    }
                    // The default is built lazily, only when ItemAnimationResolver returns null.
                    return Objects.requireNonNullElseGet(ItemAnimationResolver.resolveAnimation(player, part, animationName, loopType), () -> AnimationHelper.resolveDefault(part, animationName, loopType));
                }
            }
        }

        return TraversalResult.STOP;
    }
}

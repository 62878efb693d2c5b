package com.obretra.bradetix;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;

import org.apache.commons.lang3.StringUtils;

/**
 * 乘客动画：玩家身上有存活的乘客时，播放模型提供的乘客动画
*/
public class PassengerAnimation implements AnimationPredicate<Animatable> {
    /**
     * Only the first passenger counts; a living rider plus a non-blank key from the model's
     * passenger resolver plays that key on loop, every other case stops.
     */
    @Override
    public PlayState test(AnimationEvent<Animatable> event, AnimationContext<?> context) {
        PlayerEntity livingEntity = event.getTarget().getPlayer();
        if (livingEntity == null || event.getTarget().isRemoved()) {
            return PlayState.STOP;
        }

        Entity vehicle = livingEntity.func_184188_bt().isEmpty() ? null : livingEntity.func_184188_bt().get(0);
        if (vehicle == null || !vehicle.func_70089_S()) {
            return PlayState.STOP;
        }

        // A missing model or a model without a passenger resolver stops the animation instead of
        // failing.
        PassengerModelResolver passengerModelResolver = ModelRegistry.get(event.getTarget().getModelPrefix())
                .map(model -> model.getModel().getPassengerResolver()).orElse(null);
        if (passengerModelResolver != null) {
            String playPath = passengerModelResolver.getPassengerKey(livingEntity);
            if (StringUtils.isNoneBlank(playPath)) {
                return AnimationPredicate.play(event, playPath, AnimationPlayback.LoopType.LOOP);
            }
        }

        return PlayState.STOP;
    }
}

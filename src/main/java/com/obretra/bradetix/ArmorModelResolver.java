/*
 * Chooses a looping animation for the armor item in one equipment slot of the rendered player. It
 * stops early when there is no player, when the entity is spectating or when the slot is empty. It
 * then prefers a path from the model's config for that player and slot. If there is none, it uses
 * the slot's default animation registered under the entity's animation name.
 */
package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.apache.commons.lang3.StringUtils;

public class ArmorModelResolver implements ActionHandler<ConditionTarget> {
    private final class_1304 equipmentSlot;

    public ArmorModelResolver(class_1304 equipmentSlot) {
        this.equipmentSlot = equipmentSlot;
    }

    @Override
    public ActionResult handle(RenderContext<ConditionTarget> renderContext, ActionContext<?> actionContext) {
        class_1657 player = renderContext.getEntity().getPlayer();
        // A missing player or a spectating entity gets no armor animation at all.
        if (player == null || renderContext.getEntity().isSpectator()) {
            return ActionResult.STOP;
        }
        class_1799 itemStack = HeldItemFinder.getEquippedShield(player, equipmentSlot);
        // An empty stack for this slot means there is nothing to animate.
        if (itemStack.method_7960()) {
            return ActionResult.STOP;
        }
        // Stays null when the registry has no entry for the entity's animation name, which skips
        // straight to the fallback.
        ModelConfigHolder dynamicModels = ClientModelRegistry.getModel(renderContext.getEntity().getAnimationName())
                .map(entry -> entry.getCapabilities().getModelConfig()).orElse(null);
        if (dynamicModels != null) {
            String path = dynamicModels.getTag(player, equipmentSlot);
            // A null, empty or whitespace-only path counts as unset and falls through to the
            // default.
            if (StringUtils.isNoneBlank(path)) {
                return ActionHandler.playAnimation(renderContext, path, LoopControl.PlayMode.LOOP);
            }
        }
        String parent = renderContext.getEntity().getAnimationName();
        // The fallback key joins the slot's method_5923 string with ":default", and it is used
        // only if that animation exists under the same parent.
        String fallback = equipmentSlot.method_5923() + ":default";
        if (ClientModelRegistry.getAnimation(parent, fallback).isPresent()) {
            return ActionHandler.playAnimation(renderContext, fallback, LoopControl.PlayMode.LOOP);
        }
        return ActionResult.STOP;
    }
}

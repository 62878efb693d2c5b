/*
 * Handles key presses on the client: when the roulette key is pressed, the config flag is on and a
 * player exists, it looks up the player's model in the ModelRegistry through its capability. If
 * that model's target document has children, it opens a ModelScreen listing them, or closes that
 * screen if it is already showing. It does nothing when the model is not registered or the
 * document has no children.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(value = {Dist.CLIENT})
public class AnimationRouletteHandler {
    // By default the key is Z with no modifier, and it only applies in the in-game context.
    public static final KeyMapping ROULETTE_KEY = new KeyMapping("key.yes_steve_model.animation_roulette.desc", KeyConflictContext.IN_GAME, KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_Z, "key.category.yes_steve_model");

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key key) {
        // Only the press action passes, so releasing the key does not toggle the screen a second
        // time, and the player null check guards the capability lookup below.
        if (key.getAction() == GLFW.GLFW_PRESS && ROULETTE_KEY.m_90832_(key.getKey(), key.getScanCode()) && ClientConfig.enabled && Minecraft.m_91087_().f_91074_ != null) {
            Minecraft.m_91087_().f_91074_.getCapability(ModelCapability.CAPABILITY).ifPresent(capability -> {
                ModelInstance model = (ModelInstance) ModelRegistry.getModels().get(capability.getId());
                if (model == null || model.getTarget().getDocument().getChildren().isEmpty()) {
                    return;
                }
                // Toggle: open the roulette when no screen is shown, close it when it is already open
                if (Minecraft.m_91087_().f_91080_ == null) {
                    Minecraft.m_91087_().m_91152_(new ModelScreen(model.getTarget().getDocument().getChildren()));
                } else if (Minecraft.m_91087_().f_91080_ instanceof ModelScreen) {
                    Minecraft.m_91087_().m_91152_(null);
                }
            });
        }
    }
}

package com.obretra.bradetix;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

@EventBusSubscriber(value = Dist.CLIENT)
public class ModelKeyHandler {

    public static final KeyMapping playerModelKey = new KeyMapping(
            "key.yes_steve_model.player_model.desc",
            KeyConflictContext.IN_GAME,
            KeyModifier.ALT,
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_Y,
            "key.category.yes_steve_model"
    );

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key key) {
        // Checked on every key event, so a screen opens whenever the binding (Alt+Y by default, in
        // game) is held.
        if (playerModelKey.isDown()) {
            // With the mod disabled, the unavailable screen is shown instead of either model
            // screen, whatever the config says.
            if (!ModState.enabled) {
                Minecraft.getInstance().setScreen(new UnavailableScreen(null));
            } else if ((Boolean) ClientConfig.ALTERNATE_SCREEN.get()) {
                Minecraft.getInstance().setScreen(new AlternateModelScreen());
            } else {
                Minecraft.getInstance().setScreen(new PlayerModelScreen());
            }
        }
    }
}

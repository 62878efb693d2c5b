/*
 * Declares two client key bindings. The roulette key toggles a RouletteScreen for the player's
 * active model, opening it when no screen is shown and closing it when the roulette itself is
 * showing.
 */
package com.obretra.bradetix;

import net.minecraft.class_304;
import net.minecraft.class_310;

public class ModKeyBindings {
    // 90 = GLFW key Z
    public static final class_304 ANIMATION_ROULETTE_KEY = new KeyBindingBuilder("key.yes_steve_model.animation_roulette.desc")
            .defaultKey(90)
            .onPress(ModKeyBindings::handleRouletteKey)
            .build();

    // 76 = GLFW key L
    public static final class_304 LOCK_ROULETTE_KEY = new KeyBindingBuilder("key.yes_steve_model.lock_roulette.desc")
            .defaultKey(76)
            .onPress(boundKey -> RouletteLock.isLocked())
            .build();

    private static void handleRouletteKey(class_304 boundKey) {
        // Does nothing while the roulette is disabled in config or field_1724 is null.
        if (!ModConfig.rouletteEnabled || class_310.method_1551().field_1724 == null) {
            return;
        }

        class_310.method_1551().field_1724.getActiveModel().ifPresent(binding -> {
            String modelId = binding.getModelId();
            ClientModel model = ClientModels.getModels().get(modelId);
            // A model missing from ClientModels, or one whose default pose has an empty channel
            // list, leaves the key press without effect.
            if (model == null || model.getDefaultPose().getChannels().getList().isEmpty()) {
                return;
            }

            if (class_310.method_1551().field_1755 == null) {
                class_310.method_1551().method_1507(new RouletteScreen(
                        modelId,
                        model.getDefaultPose().getChannels(),
                        binding
                ));
            } else if (class_310.method_1551().field_1755 instanceof RouletteScreen) {
                // Only an open RouletteScreen is closed, by setting the screen to null; any other
                // open screen is left as it is.
                class_310.method_1551().method_1507(null);
            }
        });
    }
}

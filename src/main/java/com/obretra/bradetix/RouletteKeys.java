/*
 * Builds two shift-modified key bindings when the class loads, each with a change handler. One
 * opens or closes the animation roulette screen for the current player's model, and the other
 * calls EndTickHandler.toggle(). The roulette screen opens only for a registered model that has a
 * non-empty default texture.
 */
package com.obretra.bradetix;

import net.minecraft.class_304;
import net.minecraft.class_310;

public class RouletteKeys {

    public static final class_304 animationRouletteKey = new KeyBindingBuilder(
            "key.yes_steve_model.animation_roulette.desc")
            .setKeyCode(90)
            .setOnChangeListener((KeyPressHandler) RouletteKeys::onAnimationRoulettePressed)
            .withShift().build();

    public static final class_304 lockRouletteKey = new KeyBindingBuilder(
            "key.yes_steve_model.lock_roulette.desc")
            .setKeyCode(76)
            .setOnChangeListener((KeyPressHandler) key -> EndTickHandler.toggle())
            .withShift().build();

    private static void onAnimationRoulettePressed(class_304 keyBinding) {
        // Both checks guard the player dereference below, and nothing happens if either fails.
        if (Options.enabled && class_310.method_1551().field_1724 != null) {
            class_310.method_1551().field_1724.getModelData()
                    .ifPresent(data -> {
                        String s = data.getModelId();
                        ModelBundle3 bundle = ClientModelRegistry.getModels()
                                .get(s);
                        if (bundle != null && !bundle.getSource().getDefinition().getDefaultTexture()
                                .isEmpty()) {
                            // Opens the screen only when no screen is shown. Pressing again while
                            // the roulette screen is open sets the screen to null, and any other
                            // open screen is left alone.
                            if (class_310.method_1551().field_1755 == null) {
                                class_310.method_1551().method_1507(new AnimationRouletteScreen(s,
                                        bundle.getSource().getDefinition().getDefaultTexture(), data));
                            } else if (class_310.method_1551()
                                    .field_1755 instanceof AnimationRouletteScreen) {
                                class_310.method_1551().method_1507(null);
                            }
                        }
                    });
        }
    }

}

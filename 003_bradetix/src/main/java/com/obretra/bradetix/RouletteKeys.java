/*
 * Builds two key bindings with KeyMappingBuilder: one opens or closes an animation roulette screen
 * for the current model from getModelInfo, the other toggles RouletteLock. Both builders run once,
 * when the class is first initialised.
 */
package com.obretra.bradetix;

import net.minecraft.class_304;
import net.minecraft.class_310;

public class RouletteKeys {
    // default key: Z
    public static final class_304 animationRouletteKey = new KeyMappingBuilder("key.yes_steve_model.animation_roulette.desc")
            .withKey(90).onPress(RouletteKeys::handleRouletteKey).build();

    // default key: L
    public static final class_304 lockRouletteKey = new KeyMappingBuilder("key.yes_steve_model.lock_roulette.desc")
            .withKey(76).onPress(key -> RouletteLock.toggle()).build();

    private static void handleRouletteKey(class_304 key) {
        if (ClientModState.enabled && class_310.method_1551().field_1724 != null) {
            class_310.method_1551().field_1724.getModelInfo().ifPresent(modelInfo -> {
                String modelId = modelInfo.getModelId();
                LoadedModel goodAnimation = (LoadedModel) ClientModelManager.getModels().get(modelId);
                // The screen is offered only when the model id maps to a loaded entry whose
                // roulette has at least one animation; a missing model or an empty roulette makes
                // the press do nothing.
                if (goodAnimation != null && !goodAnimation.getInfo().getRoulette().getAnimations().isEmpty()) {
                    // If some other screen is open, neither branch runs, so the key leaves that
                    // screen untouched.
                    if (class_310.method_1551().field_1755 == null) {
                        class_310.method_1551().method_1507(new AnimationRouletteScreen(modelId, goodAnimation.getInfo().getRoulette(), modelInfo));
                    } else if (class_310.method_1551().field_1755 instanceof AnimationRouletteScreen) {
                        // pressing the key again closes the open roulette
                        class_310.method_1551().method_1507(null);
                    }
                }
            });
        }
    }
}

/*
 * Creates eight key bindings when the class loads, one for each slot index from 0 to 7, and
 * exposes them as an immutable list. A press reads the selected model of
 * class_310.method_1551().field_1724, finds the matching model by its tags, and takes the key
 * string stored at that slot in the model's animation set. Depending on that string, it sends a
 * return request, opens an AnimationScreen with the named animation selected, or sends a
 * ModelRequest that carries the slot index.
 */
package com.obretra.bradetix;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;
import net.minecraft.class_310;

public class ExtraAnimationKeys {
    /**
     * Filled once by the static block; element i is the binding for slot i.
     */
    public static final ImmutableList<class_304> BINDINGS;

    public static class_304 getBinding(int index) {
        // Throws IndexOutOfBoundsException for any index outside 0 to 7.
        return (class_304) BINDINGS.get(index);
    }

    private static void handleExtraAnimation(class_304 binding, int index) {
        // When field_1724 is null, the press does nothing.
        if (class_310.method_1551().field_1724 != null) {
            class_310.method_1551().field_1724.getSelectedModel().ifPresent(modelInfo -> {
                EntityGlowUtil.findModel(modelInfo.getTags()).ifPresent(model -> {
                    AnimationSet animationSet = model.getModelData().getAnimationSet();
                    KeyList keyList = animationSet.getKeys();
                    // Slots past the set's key count are ignored, so a set with three keys leaves
                    // bindings 3 to 7 without effect.
                    if (keyList.size() > index) {
                        String key = (String) keyList.get(index);
                        // "#return" is checked before the general '#' rule, so it never opens a
                        // screen.
                        if ("#return".equals(key)) {
                            ModelNetwork.send(ModelRequest.returnRequest());
                        } else {
                            // A key such as "#wave" opens the screen only if "wave" is an
                            // animation in the set. Any other key, including a '#' key with no
                            // matching animation, sends the slot index with an empty string.
                            if (key.startsWith("#") && animationSet.getAnimations().containsKey(key.substring(1))) {
                                AnimationScreen.select(key.substring(1));
                                AnimationScreen screen = new AnimationScreen(
                                    animationSet.getName(), 
                                    animationSet.getAnimations(), 
                                    animationSet, 
                                    modelInfo
                                );
                                class_310.method_1551().method_1507(screen);
                            } else {
                                ModelNetwork.send(new ModelRequest(index, ""));
                            }
                        }
                    }
                });
            });
        }
    }

    static {
        List<class_304> bindings = new ArrayList<>(8);

        for (int i = 0; i <= 7; ++i) {
            // The loop variable is copied into an effectively final local so that each lambda
            // captures its own slot number.
            int index = i;
            class_304 binding = new KeyBindingBuilder(
                String.format("key.yes_steve_model.extra_animation.%d.desc", i)
            )
                .setCallback((BindingCallback) keyBinding -> handleExtraAnimation(keyBinding, index))
                .build();

            bindings.add(binding);
        }

        BINDINGS = ImmutableList.copyOf(bindings);
    }
}

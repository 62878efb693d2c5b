package com.obretra.bradetix;

import net.minecraft.class_304;
import net.minecraft.class_310;

public class ModelKeyHandler {

    // The shift flag is the ALT modifier of the key-binding mods' factories; 89 is Y.
    public static final class_304 playerModelKey = new KeyBindingBuilder(
            "key.yes_steve_model.player_model.desc")
            .withShift()
            .setKeyCode(89)
            .setOnChangeListener(ModelKeyHandler::onKeyInput).build();

    public static void onKeyInput(class_304 key) {
        // Called on each press of the binding: Alt+Y by default with a key-binding mod, Y without
        // one.
        if (playerModelKey.method_1434()) {
            // With the mod disabled, no model screen opens (the unavailable screen, the
            // alternate screen and its config are in no folder).
            if (!Options.enabled) {
                return;
            }
            class_310.method_1551().method_1507(new ExcludedScreen());
        }
    }
}

package com.obretra.bradetix;

import net.minecraft.class_304;
import net.minecraft.class_310;

public class ModelKeyBinding {

    /**
     * Shift flag plus key code 89 (Y) opens the player model screen.
     */
    public static final class_304 OPEN_MODEL_KEY = new KeyBindingBuilder("key." + BradeTix.MOD_ID + ".player_model.desc")
            .setKeyCode(89).withShift().setOnChangeListener(ModelKeyBinding::onKeyPress).build();

    /**
     * Opens the screen only while the mod is enabled.
     */
    private static void onKeyPress(class_304 keyMapping) {
        if (Options.enabled) {
            class_310.method_1551().method_1507(new ExcludedScreen());
        }
    }

}

/*
 * Builds a key binding on key code 80 with Shift. Its change listener hands a new
 * ExtraPlayerRenderConfigScreen to the game client.
 */
package com.obretra.bradetix;

import net.minecraft.class_304;
import net.minecraft.class_310;

public class ExtraRenderKeys {

    public static final class_304 EXTRA_RENDER_KEY = new KeyBindingBuilder("key.yes_steve_model.open_extra_player_render.desc")
            .setKeyCode(80).withShift().setOnChangeListener(ExtraRenderKeys::onKeyPress).build();

    private static void onKeyPress(class_304 keyMapping) {
        class_310.method_1551().method_1507(new ExtraPlayerRenderConfigScreen());
    }

}

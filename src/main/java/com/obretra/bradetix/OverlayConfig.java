package com.obretra.bradetix;

import net.minecraft.class_304;

/**
 * The overlay key and the animation-debug overlay mode (CUSTOM shows the debug rows; NONE stops
 * the arrow models' animations). The key shows and hides the debug rows.
 */
public final class OverlayConfig {
    public static final class_304 OVERLAY_KEY = new KeyBindingBuilder("key." + BradeTix.MOD_ID + ".overlay.desc")
            .setOnChangeListener(key -> OverlayConfig.mode = OverlayConfig.mode == OverlayMode.CUSTOM ? OverlayMode.DEFAULT : OverlayMode.CUSTOM).build();

    public static OverlayMode mode = OverlayMode.DEFAULT;

    public enum OverlayMode {
        NONE,
        DEFAULT,
        CUSTOM
    }
}

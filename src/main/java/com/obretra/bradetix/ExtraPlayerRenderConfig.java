package com.obretra.bradetix;

/**
 * Client settings of the extra player render: the player drawn on the HUD, its position, size and
 * rotation (edited in ExtraPlayerRenderConfigScreen; the reset key there restores these defaults).
 */
public final class ExtraPlayerRenderConfig {
    public static final ConfigValue<Boolean> hideOverlay = ConfigFile.CLIENT.define("extra_player_render_hidden", false);

    /**
     * Top-left corner of the box in screen pixels.
     */
    public static final ConfigValue<Integer> posX = ConfigFile.CLIENT.define("extra_player_render_x", 10);

    public static final ConfigValue<Integer> posY = ConfigFile.CLIENT.define("extra_player_render_y", 10);

    /**
     * Box width in pixels; the height is twice this, so 40 gives a 40x80 box.
     */
    public static final ConfigValue<Double> scale = ConfigFile.CLIENT.define("extra_player_render_scale", 40.0);

    public static final ConfigValue<Double> rotation = ConfigFile.CLIENT.define("extra_player_render_rotation", 5.0);
}

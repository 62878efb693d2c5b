/*
 * Holds the string keys that name animations, as shared constants so every caller uses one
 * spelling. Each key has an owner part (player, arrow or maid) before the dot and a name after it,
 * and several player actions (main, hold, use, swing) also have pre_ and post_ variants.
 */
package com.obretra.bradetix;

public final class AnimationKeys {
    public static final String PLAYER_MAIN = "player.main";
    public static final String PLAYER_HOLD_MAINHAND = "player.hold_mainhand";
    public static final String PLAYER_HOLD_OFFHAND = "player.hold_offhand";
    public static final String PLAYER_USE = "player.use";
    public static final String PLAYER_VEHICLE = "player.vehicle";
    public static final String PLAYER_PASSENGER = "player.passenger";
    public static final String PLAYER_SWING = "player.swing";
    public static final String PLAYER_PRE_MAIN = "player.pre_main";
    public static final String PLAYER_POST_MAIN = "player.post_main";
    public static final String PLAYER_PRE_HOLD = "player.pre_hold";
    public static final String PLAYER_POST_HOLD = "player.post_hold";
    public static final String PLAYER_PRE_USE = "player.pre_use";
    public static final String PLAYER_POST_USE = "player.post_use";
    public static final String PLAYER_PRE_SWING = "player.pre_swing";
    public static final String PLAYER_POST_SWING = "player.post_swing";
    public static final String PLAYER_CARRY_ON = "player.carry_on";
    public static final String PLAYER_FIRE = "player.fire";
    public static final String PLAYER_PARCOOL = "player.parcool";

    /**
     * These end in an underscore and are named as prefixes, unlike the complete keys above.
     */
    public static final String PLAYER_ARMOR_PREFIX = "player.armor_";
    public static final String PLAYER_PRE_PARALLEL_PREFIX = "player.pre_parallel_";
    public static final String PLAYER_PARALLEL_PREFIX = "player.parallel_";
    public static final String PLAYER_CAP = "player.cap";

    public static final String PLAYER_GUI_HOVER = "player.gui_hover";
    public static final String PLAYER_GUI_FOCUS = "player.gui_focus";

    /**
     * Keys for non-player owners; ARROW_PARALLEL_PREFIX follows the same trailing-underscore
     * pattern as the player prefixes.
     */
    public static final String ARROW_MAIN = "arrow.main";
    public static final String ARROW_PARALLEL_PREFIX = "arrow.parallel_";
    public static final String MAID_MISC = "maid.misc";
    public static final String MAID_STATUE = "maid.statue";
}

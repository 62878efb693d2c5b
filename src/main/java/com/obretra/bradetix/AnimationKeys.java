/*
 * String keys for animation slots, each a dotted name beginning with player., arrow. or maid.
 */
package com.obretra.bradetix;

public final class AnimationKeys {
    public static final String MAIN = "player.main";
    public static final String HOLD_MAINHAND = "player.hold_mainhand";
    public static final String HOLD_OFFHAND = "player.hold_offhand";
    public static final String USE = "player.use";
    public static final String VEHICLE = "player.vehicle";
    public static final String PASSENGER = "player.passenger";
    public static final String SWING = "player.swing";
    /**
     * Pre and post keys exist for main, hold, use and swing. The hold pair has no hand suffix,
     * unlike HOLD_MAINHAND and HOLD_OFFHAND.
     */
    public static final String PRE_MAIN = "player.pre_main";
    public static final String POST_MAIN = "player.post_main";
    public static final String PRE_HOLD = "player.pre_hold";
    public static final String POST_HOLD = "player.post_hold";
    public static final String PRE_USE = "player.pre_use";
    public static final String POST_USE = "player.post_use";
    public static final String PRE_SWING = "player.pre_swing";
    public static final String POST_SWING = "player.post_swing";
    public static final String CARRY_ON = "player.carry_on";
    public static final String FIRE = "player.fire";
    public static final String PARCOOL = "player.parcool";
    /**
     * Values ending in an underscore are prefixes that callers complete by appending text, e.g.
     * ARROW_PARALLEL_PREFIX plus 0 gives arrow.parallel_0.
     */
    public static final String ARMOR_PREFIX = "player.armor_";
    public static final String PRE_PARALLEL_PREFIX = "player.pre_parallel_";
    public static final String PARALLEL_PREFIX = "player.parallel_";
    public static final String CAP = "player.cap";
    public static final String GUI_HOVER = "player.gui_hover";
    public static final String GUI_FOCUS = "player.gui_focus";
    public static final String ARROW_MAIN = "arrow.main";
    public static final String ARROW_PARALLEL_PREFIX = "arrow.parallel_";
    public static final String MAID_MISC = "maid.misc";
    public static final String MAID_STATUE = "maid.statue";
}

/*
 * Holds the string keys under which player and arrow values are named; most are complete names,
 * while the *_PREFIX constants end in an underscore and name a key only after something is
 * appended.
 */
package com.bradetix;

public final class MolangKeys {
    public static final String PLAYER_MAIN = "player.main";
    public static final String PLAYER_HOLD_MAINHAND = "player.hold_mainhand";
    public static final String PLAYER_HOLD_OFFHAND = "player.hold_offhand";
    public static final String PLAYER_USE = "player.use";
    public static final String PLAYER_VEHICLE = "player.vehicle";
    public static final String PLAYER_PASSENGER = "player.passenger";
    public static final String PLAYER_SWING = "player.swing";
    public static final String PLAYER_CARRY_ON = "player.carry_on";
    public static final String PLAYER_FIRE = "player.fire";
    public static final String PLAYER_PARCOOL = "player.parcool";

    /**
     * Armor and pre-parallel keys are prefixes, unlike the fixed player names above.
     */
    public static final String PLAYER_ARMOR_PREFIX = "player.armor_";
    public static final String PLAYER_PRE_PARALLEL_PREFIX = "player.pre_parallel_";

    public static final String PLAYER_PARALLEL_PREFIX = "player.parallel_";
    public static final String PLAYER_CAP = "player.cap";
    public static final String PLAYER_GUI_HOVER = "player.gui_hover";
    public static final String PLAYER_GUI_FOCUS = "player.gui_focus";

    /**
     * Arrow keys follow the same pattern as the player ones: one main key plus a parallel prefix.
     */
    public static final String ARROW_MAIN = "arrow.main";
    public static final String ARROW_PARALLEL_PREFIX = "arrow.parallel_";
}

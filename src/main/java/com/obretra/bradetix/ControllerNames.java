/*
 * Gives each controller a fixed string name, one constant per controller, and no two names are the
 * same.
 */
package com.obretra.bradetix;

public final class ControllerNames {
    /**
     * These are compile-time String constants, so Java copies their values into every class that
     * reads them. Changing a value means recompiling those classes.
     */
    public static final String MAIN_CONTROLLER = "main_controller";
    public static final String HOLD_MAINHAND_CONTROLLER = "hold_mainhand_controller";
    public static final String FIRE_MAINHAND_CONTROLLER = "fire_mainhand_controller";
    public static final String HOLD_OFFHAND_CONTROLLER = "hold_offhand_controller";
    public static final String USE_CONTROLLER = "use_controller";
    public static final String PASSENGER_CONTROLLER = "passenger_controller";
    public static final String CARRY_ON_CONTROLLER = "carry_on_controller";
    public static final String CAP_CONTROLLER = "cap_controller";
    public static final String SWING_CONTROLLER = "swing_controller";
    public static final String HOVER_CONTROLLER = "hover_controller";
    public static final String FOCUS_CONTROLLER = "focus_controller";
}

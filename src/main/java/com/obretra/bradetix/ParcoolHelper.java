/*
 * Reports parcool support as absent. Both flags stay false and nothing sets them, initialize and
 * onModelEvent do nothing, parkour is never allowed and no state is returned. registerStateSync
 * still registers a parcool_state string variable, and that variable always yields an empty
 * string.
 */
package com.obretra.bradetix;

import net.minecraft.class_1657;

import org.jetbrains.annotations.Nullable;

public class ParcoolHelper {
    private static final String MOD_ID = "parcool";
    private static boolean parcoolInstalled = false;
    private static boolean parcoolEnabled = false;
    
    public static void initialize() {
    }
    
    public static boolean isParcoolInstalled() {
        return parcoolInstalled;
    }
    
    public static boolean isParcoolEnabled() {
        return parcoolEnabled;
    }
    
    public static boolean canPlayerParkour(class_1657 player) {
        return false;
    }
    
    public static void onModelEvent(ConditionTarget target) {
    }
    
    @Nullable
    public static String getParkourState(class_1657 player) {
        return null;
    }
    
    public static void registerStateSync(ConfigBuilder builder) {
        writeParcoolState(builder);
    }
    
    private static void writeParcoolState(ConfigBuilder builder) {
        builder.registerStringVariable("parcool_state", o -> "");
    }
}

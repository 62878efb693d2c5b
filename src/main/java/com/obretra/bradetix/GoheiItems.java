package com.obretra.bradetix;

import net.minecraft.class_1792;

/**
 * The gohei belongs to a mod that this platform doesn't load, so no item here is one.
 */
public class GoheiItems {
    public static boolean isGohei(class_1792 item) {
        // Always false, whatever item is passed.
        return false;
    }
}

package com.obretra.bradetix;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * The player model screen. While it is open the HUD player overlay is not drawn.
 */
public class ExcludedScreen extends class_437 {

    public ExcludedScreen() {
        super(class_2561.method_43470("Player Model GUI"));
    }
}

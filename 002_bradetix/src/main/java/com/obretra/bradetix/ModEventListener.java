/*
 * Event listener that registers itself with FishingChecker when constructed; the static instance
 * does this when the class loads.
 */
package com.obretra.bradetix;

public class ModEventListener extends ModEventBase {
    public static final ModEventListener instance = new ModEventListener();

    public ModEventListener() {
        FishingChecker.register(this);
    }
}

/*
 * Registers the has_sophisticated_backpack variable, which evaluates to false for every entity.
 */
package com.obretra.bradetix;

public class SophisticatedBackpackCompat {

    public static void registerPredicates(ConfigBuilder predicateRegistry) {
        predicateRegistry.registerVariable("has_sophisticated_backpack", entityHolder -> false);
    }
}

package com.obretra.bradetix;

public class SophisticatedBackpackCompat {

    public static void registerPredicates(PredicateRegistry predicateRegistry) {
        // This predicate always returns false, whatever entity holder it is given.
        predicateRegistry.register("has_sophisticated_backpack", entityHolder -> false);
    }
}

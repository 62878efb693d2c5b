/*
 * Condition that is true only when the first-person mod is loaded, the context's person view
 * equals the ordinal of class_5498.field_26664, and the mod reports it is rendering the player;
 * eval delegates to matches.
 */
package com.obretra.bradetix;

import net.minecraft.class_5498;
import net.minecraft.class_742;

public class HiddenPlayerCondition implements ContextFunction<Boolean, EntityContext<class_742>> {

    public Boolean matches(EntityContext<class_742> context) {
        if (FirstPersonCompat.isModLoaded2()) {
            if (ModelFilters.getPersonView(context) == class_5498.field_26664.ordinal()) {
                return FirstPersonCompat.isActive();
            }
        }
        return false;
    }

    @Override
    public Boolean eval(EntityContext<class_742> context) {
        return this.matches(context);
    }

}

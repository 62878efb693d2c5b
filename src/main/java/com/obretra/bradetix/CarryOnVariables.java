/*
 * Registers two variables on a config builder: the player's carry type as lowercase text, and
 * whether the player is carrying.
 */
package com.obretra.bradetix;

import java.util.Locale;

import net.minecraft.class_742;

public class CarryOnVariables {
    static void register(ConfigBuilder configBuilder) {
        configBuilder.registerVariable("carryon_type", CarryOnVariables::getCarryOnType);
        configBuilder.registerVariable("carryon_is_princess", entityContext -> {
            return Boolean.valueOf(CarryStateUtil.isPlayerCarrying(entityContext.getEntity()));
        });
    }

    private static String getCarryOnType(EntityContext<class_742> context) {
        CarryStateUtil.CarryType carryType = CarryStateUtil.getCarryType(context.getEntity());
        // NONE maps to an empty string rather than "none", so the variable is empty when nothing
        // is carried.
        return carryType == CarryStateUtil.CarryType.NONE ? "" : carryType.name().toLowerCase(Locale.ENGLISH);
    }
}

/*
 * Ties a toggle widget to a boolean config entry. The widget starts in the entry's current state,
 * and its label comes from a translation key built from msg. Each press flips the stored value.
 */
package com.obretra.bradetix;

import net.minecraft.class_2561;
import net.minecraft.class_4286;
import net.minecraftforge.common.ForgeConfigSpec;

public class ConfigBooleanButton extends class_4286 {
    private final ForgeConfigSpec.BooleanValue value;

    public ConfigBooleanButton(int xIn, int yIn, String msg, ForgeConfigSpec.BooleanValue value) {
        super(xIn, yIn, 400, 20, class_2561.method_43471("gui.yes_steve_model.config." + msg), value.get());
        this.value = value;
    }

    @Override
    public void method_25306() { // onPress
        super.method_25306();
        value.set(!value.get());
    }
}

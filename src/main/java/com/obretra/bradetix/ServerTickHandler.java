/*
 * Creates CUSTOM_SOUND with a namespaced id, and register adds it to registry
 * class_7923.field_41172 under that same id, so the two ids must stay identical.
 */
package com.obretra.bradetix;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ServerTickHandler {

    public static final class_3414 CUSTOM_SOUND = class_3414.method_47909(class_2960.method_60655("yes_steve_model", "custom"), 16.0f);

    public static void register() {
        class_2378.method_10230(class_7923.field_41172, class_2960.method_60655("yes_steve_model", "custom"), CUSTOM_SOUND);
    }
}

/*
 * Holds one sound event built from a fixed identifier. register() adds that same instance to a
 * registry under the identical identifier.
 */
package com.obretra.bradetix;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {
    public static final class_3414 SOUND_EVENT = class_3414.method_47909(new class_2960("yes_steve_model", "custom"), 16.0f);

    public static void register() {
        class_2378.method_10230(class_7923.field_41172, new class_2960("yes_steve_model", "custom"), SOUND_EVENT);
    }
}

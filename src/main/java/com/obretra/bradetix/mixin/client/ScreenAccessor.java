/*
 * Accessor mixin exposing two fields of class_437: the class_4068 list in field_33816 and the
 * class_310 in field_22787.
 */
package com.obretra.bradetix.mixin.client;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_4068;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin({class_437.class})
public interface ScreenAccessor {
    @Accessor("field_33816")
    List<class_4068> getChildren();

    @Accessor("field_22787")
    class_310 getMinecraft();
}

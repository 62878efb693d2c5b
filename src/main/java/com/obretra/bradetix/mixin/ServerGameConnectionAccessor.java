/*
 * Accessor mixin exposing the class_2535 stored in field_45013 of class_8609, so its Channel can
 * then be read through ConnectionAccessor.
 */
package com.obretra.bradetix.mixin;

import net.minecraft.class_2535;
import net.minecraft.class_8609;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin({class_8609.class})
public interface ServerGameConnectionAccessor {
    @Accessor("field_45013")
    class_2535 getConnection();
}

/*
 * Accessor mixin that reads the long in field_51962 of class_9779.class_9781 through
 * getLastUpdateTime.
 */
package com.obretra.bradetix.mixin.client;

import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = {class_9779.class_9781.class})
public interface TimerAccessor {
    @Accessor("field_51962")
    long getLastUpdateTime();
}

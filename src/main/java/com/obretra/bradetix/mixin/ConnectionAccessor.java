/*
 * Accessor mixin that lets other code read the private Netty Channel held in field_11651 of
 * class_2535.
 */
package com.obretra.bradetix.mixin;

import io.netty.channel.Channel;

import net.minecraft.class_2535;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin({class_2535.class})
public interface ConnectionAccessor {
    @Accessor("field_11651")
    Channel getChannel();
}

/*
 * Mixin applies this interface to Minecraft and generates getTimer, which returns the client's
 * timer field.
 */
package com.obretra.bradetix.mixin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Timer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Minecraft.class)
public interface MinecraftAccessor {
    @Accessor("timer")
    Timer getTimer();
}

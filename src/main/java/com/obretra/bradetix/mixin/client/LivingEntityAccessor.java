/*
 * Invoker mixin that exposes class_1309's method_6085 as invokeSetStatus, passing the int and
 * boolean straight through.
 */
package com.obretra.bradetix.mixin.client;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(value = {class_1309.class})
public interface LivingEntityAccessor {
    @Invoker("method_6085")
    void invokeSetStatus(int status, boolean active);
}

/*
 * Mixin applies this interface to Arrow and generates getEffects, so other code can read the
 * arrow's effects field without that field being public.
 */
package com.obretra.bradetix.mixin.client;

import java.util.Set;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.projectile.Arrow;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Arrow.class)
public interface ArrowEntityAccessor {
    @Accessor("effects")
    Set<MobEffectInstance> getEffects();
}

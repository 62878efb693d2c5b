/*
 * Looks up a mob effect named by the single argument in the Forge effect registry and reports how
 * the target carries it. Arrows are searched through their custom effect list via an accessor, and
 * living entities through m_21124_. A match returns its m_19564_ value plus one, and 0 is returned
 * when the effect is unknown or absent. Other entity types and unresolvable ids yield null.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.ArrowEntityAccessor;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraftforge.registries.ForgeRegistries;

public class EffectAmplifierFunction extends VariableFunctionBase<Entity> {

    @Override
    public boolean accepts(int i) {
        return i == 1;
    }

    @Override
    protected Object evaluate(FunctionContext<VariableEntity<Entity>> context, FunctionArgs.Arguments args) {
        // The first argument becomes a resource location with the target passed along; a null
        // result ends evaluation with null rather than 0.
        ResourceLocation location = ModelHelper.toResourceLocation(context.getTarget(), args.getValue(context, 0));

        if (location == null) {
            return null;
        }

        MobEffect mobEffect = ForgeRegistries.MOB_EFFECTS.getValue(location);
        if (mobEffect == null) {
            // An id that resolves but names no registered effect warns through the target and
            // gives 0, unlike the null of an unresolvable id.
            context.getTarget().warn("Unknown effect id: %s", location);
            return 0;
        }

        if (context.getTarget().getEntity() instanceof Arrow) {
            // The first custom effect whose m_19544_ is the same instance as the looked-up effect
            // wins, so later duplicates are ignored.
            for (MobEffectInstance effectInstance : ((ArrowEntityAccessor) context.getTarget().getEntity()).getCustomEffects()) {
                if (effectInstance.m_19544_() == mobEffect) {
                    return effectInstance.m_19564_() + 1;
                }
            }
        } else if (context.getTarget().getEntity() instanceof LivingEntity) {
            MobEffectInstance mobEffectInstance = ((LivingEntity) context.getTarget().getEntity()).m_21124_(mobEffect);

            if (mobEffectInstance != null) {
                return mobEffectInstance.m_19564_() + 1;
            }
        } else {
            // Entities that are neither arrows nor living give null, not 0.
            return null;
        }

        // Reached when an arrow or living entity carries no matching effect.
        return 0;
    }
}

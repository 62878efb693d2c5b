/*
 * Compatibility hooks for the "slashblade" mod id, whose queries return fixed values: isSlashBlade
 * gives false, getAnimationKey gives an empty key and resolveAnimation gives null. init does
 * nothing, and register adds a single animation layer to the supplied registry.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class SlashBladeCompat {
    
    private static final String MOD_ID = "slashblade";
    
    /**
     * Both flags are assigned only here, so isInitialized and isEnabled report false.
     */
    private static boolean initialized = false;
    
    private static boolean enabled = false;
    
    public static void init() {
    }
    
    public static boolean isInitialized() {
        return initialized;
    }
    
    public static boolean isSlashBlade(ItemStack stack) {
        return false;
    }
    
    public static String getAnimationKey(ModelAnimationContext<EntityAnimatable<? extends LivingEntity>> parent) {
        return "";
    }
    
    @Nullable
    public static ResolvedAnimation resolveAnimation(LivingEntity entity, ModelAnimationContext<? extends EntityAnimatable<? extends LivingEntity>> parent, String componentKey, LoopMode loopMode) {
        return null;
    }
    
    public static void register(AnimationLayerRegistry builder) {
        registerAnimationLayer(builder);
    }
    
    public static boolean isEnabled() {
        return enabled;
    }
    
    private static void registerAnimationLayer(AnimationLayerRegistry builder) {
        // The layer is named "slashblade_animation", and its function maps every context to an
        // empty string.
        builder.addLayer("slashblade_animation", context -> "");
    }
}

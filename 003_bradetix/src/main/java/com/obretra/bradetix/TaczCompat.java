/*
 * Gates calls into TaczGunHelper on whether the tacz mod is loaded and, in every method but
 * getGunTexture, on the item being a gun. detectTacz must run first: the flag starts false, so
 * until then each method takes its fallback path. Animation getters return null when a gate fails,
 * except getAnimationOrStop, which returns STOP.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

import org.jetbrains.annotations.Nullable;

public class TaczCompat {
    private static final String MOD_ID = "tacz";

    /**
     * Written only by detectTacz and read through isTaczLoaded by every gate below.
     */
    private static boolean taczLoaded = false;

    public static void detectTacz() {
        taczLoaded = ModList.get().isLoaded(MOD_ID);
    }

    public static void renderGun(ItemStack itemStack, AnimationRenderContext cacheItem, LivingEntity livingBase, PoseStack matrixStackIn, int combinedLightIn, float partialTicks) {
        if (!isTaczLoaded() || !TaczGunHelper.isGun(itemStack)) {
            return;
        }
        // The helper call runs between m_85836_ and m_85849_ on the same pose stack, and only
        // after both gates pass.
        matrixStackIn.m_85836_();
        TaczGunHelper.renderGun(itemStack, cacheItem, livingBase, matrixStackIn, combinedLightIn, partialTicks);
        matrixStackIn.m_85849_();
    }

    @Nullable
    public static PlayState getPlayerAnimation(Player player, AnimationState<AnimatableModel> event, String controllerName, ModelConfig modelConfig) {
        // The gun check looks at the player's m_21205_ item, not a stack passed by the caller.
        if (!isTaczLoaded() || !TaczGunHelper.isGun(player.m_21205_())) {
            return null;
        }
        return TaczGunHelper.playerAnimation(event, controllerName, modelConfig);
    }

    @Nullable
    public static PlayState getStackAnimation(ItemStack stack, AnimationState<AnimatableModel> e) {
        if (!isTaczLoaded() || !TaczGunHelper.isGun(stack)) {
            return null;
        }
        return TaczGunHelper.getStackAnimation(e, stack);
    }

    @Nullable
    public static PlayState getAnimationOrStop(ItemStack stack, AnimationState<AnimatableModel> e) {
        if (!isTaczLoaded() || !TaczGunHelper.isGun(stack)) {
            // A failed gate yields STOP here, not null, so this call does not return null on that
            // path.
            return PlayState.STOP;
        }
        return TaczGunHelper.getAnimationOrStop(e, stack);
    }

    public static void updateHeldGun(LivingEntity livingEntity, ItemStack mainHandItem) {
        if (isTaczLoaded() && TaczGunHelper.isGun(mainHandItem)) {
            // Only the entity is forwarded; the checked stack is not passed on.
            TaczGunHelper.updateHeldGun(livingEntity);
        }
    }

    public static void resetGun(ItemStack itemStack) {
        if (isTaczLoaded() && TaczGunHelper.isGun(itemStack)) {
            // The checked stack only decides whether the helper is called; resetGun takes no
            // argument.
            TaczGunHelper.resetGun();
        }
    }

    @Nullable
    public static ResourceLocation getGunTexture(ItemStack heldItem) {
        // There is no isGun check here, so any held item reaches the helper once tacz is loaded.
        if (!isTaczLoaded()) {
            return null;
        }
        return TaczGunHelper.getGunTexture(heldItem);
    }

    private static boolean isTaczLoaded() {
        return taczLoaded;
    }
}

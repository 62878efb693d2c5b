/*
 * Derives a string key from the blade an entity holds and registers animation handlers under that
 * key. The key comes from the stack's blade-state capability, which StateFormatter formats
 * together with the time since the blade's last action. getBladeName and getBladeNameOf differ
 * only in whether the entity comes from the animator or from a context snapshot.
 */
package com.obretra.bradetix;

import javax.annotation.Nonnull;

import mods.flammpfeil.slashblade.capability.slashblade.CapabilitySlashBlade;
import mods.flammpfeil.slashblade.capability.slashblade.SlashBladeState;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class BladeUtil {

    /**
     * Matches any ItemSlashBlade item, and also the mod's bladeItem by identity even when it is
     * not an ItemSlashBlade.
     */
    static boolean isSlashBlade(ItemStack itemStack) {
        return (itemStack.func_77973_b() instanceof ItemSlashBlade) || itemStack.func_77973_b() == ModItems.bladeItem;
    }

    static String getBladeName(HandlerContext<? extends EntityAnimator<? extends LivingEntity>> handlerContext) {
        LivingEntity entity = handlerContext.getAnimator().getEntity();
        return getBladeNameFromStack(entity.func_184614_ca(), entity.field_70170_p);
    }

    static String getBladeNameOf(EntityContext<? extends LivingEntity> entityContext) {
        LivingEntity entity = entityContext.getSnapshot();
        return getBladeNameFromStack(entity.func_184614_ca(), entity.field_70170_p);
    }

    static HandlerStatus resolveBladeKey(HandlerContext<? extends EntityAnimator<? extends LivingEntity>> handlerContext, String name, HandlerFactory factory) {
        String moded = "slashblade:" + name;
        // For name "katana", the prefixed key "slashblade:katana" is used only if ModelFiles finds
        // it for this animator's model; otherwise "katana" is registered as given.
        if (ModelFiles.find(handlerContext.getAnimator().getModelName(), moded).isPresent()) {
            return registerBladeHandler(handlerContext, moded, factory);
        }
        return registerBladeHandler(handlerContext, name, factory);
    }

    @Nonnull
    private static String getBladeNameFromStack(ItemStack itemStack, World world) {
        if (!BladeChecks.isValidBlade(itemStack)) {
            return "";
        }
        // An absent capability, active suppression or a state that is not a SlashBladeState each
        // yields the empty string, so callers get "" rather than null.
        return (String) itemStack.getCapability(CapabilitySlashBlade.BLADESTATE).map(iSlashBladeState -> {
            // ticks since the last action, converted to milliseconds
            long elapsed = (world.func_82737_E() - iSlashBladeState.getLastActionTime()) * 50;
            if (BladeChecks.isSuppressed()) {
                return "";
            }
            if (iSlashBladeState instanceof SlashBladeState) {
                return StateFormatter.format((SlashBladeState) iSlashBladeState, elapsed);
            }
            return "";
        }).orElse("");
    }

    @Nonnull
    private static HandlerStatus registerBladeHandler(HandlerContext<?> handlerContext, String str, HandlerFactory entityHandlerFactory) {
        // Each call adds one handler and always reports CONTINUE.
        handlerContext.getHandlers().add(new HandlerBuilder().build(str, entityHandlerFactory));
        return HandlerStatus.CONTINUE;
    }
}

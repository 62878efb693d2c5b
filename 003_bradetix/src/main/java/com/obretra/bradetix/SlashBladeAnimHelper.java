/*
 * Turns the blade state of an entity's m_21205_() stack into an animation key and queues that
 * key's animation. The key is built from the blade's state and the time since its last action on
 * the entity's level, formatted through either the new or the old state API. playAnim prefers a
 * "slashblade:"-prefixed key when the capability lookup finds it.
 */
package com.obretra.bradetix;

import mods.flammpfeil.slashblade.capability.slashblade.CapabilitySlashBlade;
import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;
import mods.flammpfeil.slashblade.capability.slashblade.SlashBladeState;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class SlashBladeAnimHelper {
    static boolean isSlashBlade(ItemStack slashBladeStack) {
        return slashBladeStack.m_41720_() instanceof ItemSlashBlade || slashBladeStack.m_204117_(ModTags.BLADE_TAG);
    }

    static String getStateAnimKey(AnimationContext<? extends EntityHolder<? extends LivingEntity>> context) {
        LivingEntity living = context.getHolder().getEntity();
        return getStateAnimKey(living.m_21205_(), living.m_9236_());
    }

    static String getStateAnimKey(ValueHolder<? extends LivingEntity> holder) {
        LivingEntity entity = holder.getValue();
        return getStateAnimKey(entity.m_21205_(), entity.m_9236_());
    }

    static AnimationResult playAnim(AnimationContext<? extends EntityHolder<? extends LivingEntity>> context, String stateKey, PlayMode playMode) {
        String targetKey = "slashblade:" + stateKey;
        // For stateKey "idle", "slashblade:idle" is queued if the lookup finds it, otherwise plain
        // "idle".
        if (CapabilityLookup.lookup(context.getHolder().getCapabilityHolder(), targetKey).isPresent()) {
            return continueWith(context, targetKey, playMode);
        }
        return continueWith(context, stateKey, playMode);
    }

    @NotNull
    private static String getStateAnimKey(ItemStack slashBladeStack, Level level) {
        // An empty key is returned for non-blades, stacks without the blade capability, and
        // old-API states that are not SlashBladeState.
        if (!BladeSupport.isBlade(slashBladeStack)) {
            return "";
        }
        return slashBladeStack.getCapability(CapabilitySlashBlade.BLADESTATE).map(abstractBladeState -> {
            ISlashBladeState bladeState = (ISlashBladeState) abstractBladeState;
            // Level time minus last action time, multiplied by 50: four elapsed units give 200.
            long timeToTicks = (level.m_46467_() - bladeState.getLastActionTime()) * 50L;
            if (BladeSupport.useNewStateApi()) {
                return StateFormatter.format(bladeState, timeToTicks);
            }
            if (bladeState instanceof SlashBladeState) {
                return SlashBladeFormatter.format((SlashBladeState) bladeState, timeToTicks);
            }
            return "";
        }).orElse("");
    }

    @NotNull
    private static AnimationResult continueWith(AnimationContext<?> context, String key, PlayMode playMode) {
        // The request is added to the context's queue and CONTINUE is returned instead of a direct
        // play result.
        context.getQueue().add(new AnimationRequest().create(key, playMode));
        return AnimationResult.CONTINUE;
    }
}

/*
 * Client-only capability data attached to a player, built on EntityHolder. It decides whether that
 * player's model is visible. A Storage handler lets the capability be registered, but it saves and
 * loads nothing.
 */
package com.obretra.bradetix;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.capabilities.Capability;

@OnlyIn(Dist.CLIENT)
public class CapabilityInstance extends EntityHolder {
    public CapabilityInstance(AbstractClientPlayerEntity player) {
        // The second flag is true only for the local ClientPlayerEntity, not for other players
        // shown on this client. The third flag marks an instance that is backed by a player.
        super(player, player instanceof ClientPlayerEntity, true);
    }

    public CapabilityInstance() {
        // Holds no entity and is not marked as player-backed, with the second flag set to true.
        super(null, true, false);
    }

    private boolean shouldHideModel() {
        if (isClientPlayer()) {
            // A model can be hidden only for the client player, and only when the options flag and
            // both modelInfo checks are all true. Any false value keeps it visible.
            return Minecraft.func_71410_x().field_71474_y.func_243230_g().func_243192_a() && modelInfo.initModelParts() && modelInfo.getTexture();
        }
        return false;
    }

    @Override
    public boolean isVisible() {
        return !shouldHideModel();
    }

    public static class Storage implements Capability.IStorage<CapabilityInstance> {
        @Nullable
        public INBT writeInstance(Capability<CapabilityInstance> capability, CapabilityInstance capabilityInstance, Direction direction) {
            // Every write produces an empty compound, and readInstance ignores its input, so the
            // capability never persists state.
            return new CompoundNBT();
        }

        public void readInstance(Capability<CapabilityInstance> capability, CapabilityInstance capabilityInstance, Direction direction, INBT inbt) {
        }

        @Override
        public void readNBT(Capability<CapabilityInstance> capability, CapabilityInstance obj, Direction direction, INBT inbt) {
            readInstance(capability, obj, direction, inbt);
        }

        @Override
        @Nullable
        public INBT writeNBT(Capability<CapabilityInstance> capability, CapabilityInstance obj, Direction direction) {
            return writeInstance(capability, obj, direction);
        }
    }
}

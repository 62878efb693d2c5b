/*
 * Client-only capability provider for one client player that gives out a single
 * CapabilityInstance, built from the player the first time it is resolved. The side-aware query is
 * routed to the side-less overload, which answers only for CAPABILITY.
 */
package com.obretra.bradetix;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.util.Direction;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

@OnlyIn(Dist.CLIENT)
public class CapabilityKey implements ICapabilityProvider {

    private AbstractClientPlayerEntity player;

    /**
     * Forge injects this once CapabilityInstance is registered, which ModSetup does only on the
     * client. getCapability needs it to be set.
     */
    @CapabilityInject(CapabilityInstance.class)
    public static Capability<CapabilityInstance> CAPABILITY = null;

    private CapabilityInstance instance;

    public CapabilityKey(AbstractClientPlayerEntity player) {
        this.player = player;
    }

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> capability, @Nullable Direction side) {
        return getCapability(capability);
    }

    @Nonnull
    private CapabilityInstance getOrCreateInstance() {
        // The instance is built at most once. The player reference is then cleared, so the
        // provider no longer holds the entity.
        if (instance == null) {
            instance = new CapabilityInstance(player);
            player = null;
        }
        return instance;
    }

    @Nonnull
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> capability) {
        // orEmpty returns the lazy instance only when capability equals CAPABILITY, and an empty
        // optional for any other capability.
        return CapabilityKey.CAPABILITY.orEmpty(capability, LazyOptional.of(this::getOrCreateInstance));
    }
}

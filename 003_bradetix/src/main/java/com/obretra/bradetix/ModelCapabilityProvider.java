/*
 * Attaches one ModelCapability instance to an object through Forge's capability system, and saves
 * it to or loads it from a CompoundNBT. Lookups and serialization all go through getInstance, so
 * they share that one instance.
 */
package com.obretra.bradetix;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class ModelCapabilityProvider implements ICapabilitySerializable<CompoundNBT> {
    @CapabilityInject(ModelCapability.class)
    public static Capability<ModelCapability> CAPABILITY = null;
    /**
     * CAPABILITY is read at construction, so providers must only be built after Forge has injected
     * it.
     */
    private ModelCapability instance = CAPABILITY.getDefaultInstance();

    @Nonnull
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // orEmpty returns the instance only when cap is this capability. Any other capability,
        // from any side, gets an empty optional.
        return CAPABILITY.orEmpty(cap, LazyOptional.of(this::getInstance));
    }

    @Nonnull
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap) {
        return getCapability(cap, null);
    }

    @Nonnull
    private ModelCapability getInstance() {
        if (this.instance == null) {
            this.instance = new ModelCapability();
        }
        return this.instance;
    }

    public void load(CompoundNBT tag) {
        getInstance().load(tag);
    }

    public CompoundNBT save() {
        return getInstance().save();
    }

    public void deserializeNBT(INBT nbt) {
        // Expects a CompoundNBT; any other tag type throws ClassCastException.
        load((CompoundNBT) nbt);
    }

    public INBT serializeNBT() {
        return save();
    }
}

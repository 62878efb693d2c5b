/*
 * Gives a capability holder one ModelSelectionData, created lazily, exposed only for
 * modelCapability and stored as a ListTag by delegating to the data's own save and load.
 */
package com.obretra.bradetix;

import javax.annotation.Nonnull;

import net.minecraft.core.Direction;
import net.minecraft.nbt.ListTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModelDataProvider implements ICapabilitySerializable<ListTag> {

    /**
     * The empty anonymous token subclass carries the generic type that CapabilityManager.get uses
     * to find the registered capability.
     */
    public static Capability<ModelSelectionData> modelCapability = CapabilityManager.get(new CapabilityToken<>() {
    });

    private ModelSelectionData model = null;

    // Created lazily on first access
    @Nonnull
    private ModelSelectionData getModel() {
        if (this.model == null) {
            this.model = new ModelSelectionData();
        }
        return model;
    }

    @Override
    @NotNull
    @Keep
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == modelCapability) {
            // Each call returns a new LazyOptional, but all of them resolve to the same model
            // instance once getModel has created it.
            return LazyOptional.of(this::getModel).cast();
        }
        // Any other capability, whatever the side, yields an empty optional.
        return LazyOptional.empty();
    }

    @Override
    @NotNull
    @Keep
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap) {
        return getCapability(cap, null);
    }

    @Override
    @Keep
    public void deserializeNBT(ListTag tag) {
        // On a fresh provider this first creates an empty model and then loads the tag into it.
        getModel().load(tag);
    }

    @Override
    @Keep
    public ListTag serializeNBT() {
        return getModel().save();
    }
}

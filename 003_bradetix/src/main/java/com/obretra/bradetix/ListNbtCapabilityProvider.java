/*
 * Exposes one ListNbtData object as a Forge capability and persists it as a ListNBT, with
 * serializeNBT saving the data and deserializeNBT loading into it. The data starts as the
 * capability's default instance and is created lazily if that is null, so every accessor works on
 * the same object.
 */
package com.obretra.bradetix;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.ListNBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class ListNbtCapabilityProvider implements ICapabilitySerializable<ListNBT> {

    @CapabilityInject(ListNbtData.class)
    public static Capability<ListNbtData> CAPABILITY = null;

    private ListNbtData data;

    public ListNbtCapabilityProvider() {
        // CAPABILITY is filled by injection; if it is still null, this line throws a
        // NullPointerException.
        data = CAPABILITY.getDefaultInstance();
    }

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> capability, @Nullable Direction direction) {
        // orEmpty yields the data only when the requested capability is this one, and the
        // LazyOptional defers getOrCreateData until the capability is resolved.
        return CAPABILITY.orEmpty(capability, LazyOptional.of(this::getOrCreateData));
    }

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> capability) {
        return getCapability(capability, null);
    }

    @Nonnull
    private ListNbtData getOrCreateData() {
        // Covers a default instance that came back null.
        if (data == null) {
            data = new ListNbtData();
        }
        return data;
    }

    public void setData(ListNBT listNBT) {
        getOrCreateData().load(listNBT);
    }

    public ListNBT getData() {
        return getOrCreateData().save();
    }

    @Override
    public void deserializeNBT(ListNBT listNBT) {
        setData(listNBT);
    }

    @Override
    public ListNBT serializeNBT() {
        return getData();
    }
}

package com.obretra.bradetix;

import net.minecraft.core.Direction;
import net.minecraft.nbt.ListTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Forge capability provider that attaches one PlayerModelData to its owner, creates it on first
 * use, and saves or loads it as an NBT list.
 */
public class ModelDataProvider implements ICapabilitySerializable<ListTag> {

    public static Capability<PlayerModelData> capability = CapabilityManager.get(new CapabilityToken<>() {});

    private PlayerModelData data = null;

    public ModelDataProvider() {
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // orEmpty yields the data only for a matching capability and an empty LazyOptional for any
        // other, and the side argument plays no part.
        return capability.orEmpty(cap, LazyOptional.of(this::getData));
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap) {
        return getCapability(cap, null);
    }

    @NotNull
    private PlayerModelData getData() {
        // Because the data is created lazily, loading NBT before any query still has an object to
        // fill, and saving untouched data writes a fresh PlayerModelData.
        if (this.data == null) {
            this.data = new PlayerModelData();
        }

        return this.data;
    }

    public void loadData(ListTag nbtList) {
        this.getData().loadData(nbtList);
    }

    public ListTag saveData() {
        return this.getData().toNbt();
    }

    @Override
    public void deserializeNBT(ListTag nbt) {
        this.loadData(nbt);
    }

    @Override
    public ListTag serializeNBT() {
        return this.saveData();
    }
}

/*
 * Attaches one lazily created TagStorage to its holder under the registered TagStorage capability,
 * and saves or loads it as a ListTag. Capability lookups, NBT serialization and the tag accessors
 * all go through getStorage, so they share the same instance once it exists.
 */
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

public class ListTagCapabilityProvider implements ICapabilitySerializable<ListTag> {
    public static Capability<TagStorage> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
    });
    private TagStorage storage = null;

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction direction) {
        // orEmpty gives the storage only when the requested capability is this one, and an empty
        // optional for any other. The method reference delays creating storage until a caller
        // resolves the optional.
        return CAPABILITY.orEmpty(capability, LazyOptional.of(this::getStorage));
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability) {
        return getCapability(capability, null);
    }

    @NotNull
    private TagStorage getStorage() {
        // Storage is created on first use, so serializeNBT on a fresh provider still goes through
        // a new TagStorage rather than failing on null.
        if (this.storage == null) {
            this.storage = new TagStorage();
        }
        return this.storage;
    }

    public void setTag(ListTag listTag) {
        getStorage().setTag(listTag);
    }

    public ListTag getTag() {
        return getStorage().getTag();
    }

    @Override
    public void deserializeNBT(ListTag tag) {
        setTag(tag);
    }

    @Override
    public ListTag serializeNBT() {
        return getTag();
    }
}

/*
 * Tracks which model id an owner uses and whether it was ever explicitly set, starting as
 * "default" and false. setOwnerModelId marks it initialized, and copyFrom takes both values.
 * serializeNBT and deserializeNBT round-trip them under "owner_model_id" and "initialized".
 * ModelDataStorage bridges this to Forge capability storage.
 */
package com.obretra.bradetix;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;

public class ModelOwnerData {

    private String ownerModelId = "default";

    private boolean initialized = false;

    public void setOwnerModelId(String str) {
        // Any call marks the data initialized, even one that repeats the current id.
        this.ownerModelId = str;
        this.initialized = true;
    }

    public void copyFrom(ModelOwnerData modelOwnerData) {
        this.ownerModelId = modelOwnerData.ownerModelId;
        this.initialized = modelOwnerData.initialized;
    }

    public String getOwnerModelId() {
        return ownerModelId;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public CompoundNBT serializeNBT() {
        CompoundNBT compoundNBT = new CompoundNBT();
        compoundNBT.func_74778_a("owner_model_id", this.ownerModelId);
        compoundNBT.func_74757_a("initialized", this.initialized);
        return compoundNBT;
    }

    public void deserializeNBT(CompoundNBT compoundNBT) {
        this.ownerModelId = compoundNBT.func_74779_i("owner_model_id");
        this.initialized = compoundNBT.func_74767_n("initialized");
    }

    public static class ModelDataStorage implements Capability.IStorage<ModelOwnerData> {
        @Nullable
        public INBT writeNBT(Capability<ModelOwnerData> capability, ModelOwnerData modelOwnerData, Direction direction) {
            return modelOwnerData.serializeNBT();
        }

        public void readNBT(Capability<ModelOwnerData> capability, ModelOwnerData modelOwnerData, Direction direction, INBT inbt) {
            // Expects the compound written by writeNBT. The capability and direction are ignored.
            modelOwnerData.deserializeNBT((CompoundNBT) inbt);
        }
    }
}

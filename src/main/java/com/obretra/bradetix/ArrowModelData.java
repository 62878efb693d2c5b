/*
 * Holds which model an arrow's owner used, with a flag that is set once an id has been assigned,
 * and saves both to NBT and loads them back.
 */
package com.obretra.bradetix;

import net.minecraft.class_2487;

public class ArrowModelData {
    private String ownerModelId = "default";
    /**
     * Stays false until setOwnerModelId or a copy/read brings in a true value, so "default" alone
     * does not mean that an id was set.
     */
    private boolean initialized = false;

    public void setOwnerModelId(String modelId) {
        this.ownerModelId = modelId;
        this.initialized = true;
    }

    public void copyFrom(ArrowModelData other) {
        this.ownerModelId = other.ownerModelId;
        this.initialized = other.initialized;
    }

    public String getOwnerModelId() {
        return this.ownerModelId;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public class_2487 writeNbt() {
        class_2487 binding = new class_2487();
        binding.method_10582("owner_model_id", this.ownerModelId);
        binding.method_10556("initialized", this.initialized);
        return binding;
    }

    public void readNbt(class_2487 binding) {
        // The id is passed through NameNormalizer.normalize on read but written as is, so a save
        // and load can change the stored text.
        this.ownerModelId = NameNormalizer.normalize(binding.method_10558("owner_model_id"));
        this.initialized = binding.method_10577("initialized");
    }
}

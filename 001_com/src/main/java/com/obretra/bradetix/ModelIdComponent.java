package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.class_2487;
import net.minecraft.class_2520;

import org.jetbrains.annotations.NotNull;

public class ModelIdComponent implements ModelComponent<ModelData> {
    public static final ComponentType<ModelData> MODEL_ID_TYPE;
    private ModelData data = null;

    @Override
    public @NotNull Optional<ModelData> getValue() {
        // Never empty: the first read creates a default ModelData, so callers always get a value
        // even before any NBT has been read.
        return Optional.of(getOrCreateData());
    }

    @NotNull
    private ModelData getOrCreateData() {
        if (this.data == null) {
            this.data = new ModelData();
        }
        return this.data;
    }

    @Override
    public void readNbt(class_2520 nbtElement) {
        // Tags of any other type are ignored and leave the current data unchanged.
        if (nbtElement instanceof class_2487) {
            class_2487 compoundTag = (class_2487) nbtElement;
            getOrCreateData().readNbt(compoundTag);
        }
    }

    @Override
    public class_2520 toNbt() {
        return getOrCreateData().toNbt();
    }

    @Override
    public void copyFrom(@NotNull ModelComponent<ModelData> component) {
        // The cast assumes the source component is also a ModelIdComponent; any other
        // implementation throws ClassCastException.
        getOrCreateData().copyFrom(((ModelIdComponent) component).getOrCreateData());
    }

    static {
        // Registered once, when the class is first loaded, under the key "model_id".
        MODEL_ID_TYPE = ComponentRegistry.getOrCreate("model_id", ModelData.class, ModelIdComponent.class);
    }
}

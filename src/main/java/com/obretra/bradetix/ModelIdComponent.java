/*
 * Attaches one lazily created ModelData2 to its owner and registers it under the "model_id"
 * component type. NBT loading, saving and copying all go through getOrCreateData, so none of them
 * ever sees a null value.
 */
package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.class_2487;
import net.minecraft.class_2520;

import org.jetbrains.annotations.NotNull;

public class ModelIdComponent implements ModelComponent<ModelData2> {
    public static final ComponentType<ModelData2> MODEL_ID_TYPE;
    /**
     * Stays null until the first access, which creates it.
     */
    private ModelData2 data = null;

    @Override
    public @NotNull Optional<ModelData2> getModel() {
        return Optional.of(getOrCreateData());
    }

    @NotNull
    private ModelData2 getOrCreateData() {
        if (this.data == null) {
            this.data = new ModelData2();
        }
        return this.data;
    }

    @Override
    public void loadNbt(class_2520 nbtElement) {
        // Input that is not a class_2487 compound is ignored and leaves the current data as it is.
        if (nbtElement instanceof class_2487) {
            class_2487 compoundTag = (class_2487) nbtElement;
            getOrCreateData().deserializeNBT(compoundTag);
        }
    }

    @Override
    public class_2520 toNbt() {
        return getOrCreateData().serializeNBT();
    }

    @Override
    public void copyFrom(@NotNull ModelComponent<ModelData2> component) {
        // Assumes the source is also a ModelIdComponent; if it is not, the cast throws
        // ClassCastException.
        getOrCreateData().copyFrom(((ModelIdComponent) component).getOrCreateData());
    }

    static {
        // Runs when the class is initialized, so MODEL_ID_TYPE is set before any instance is used.
        MODEL_ID_TYPE = ComponentRegistry.getOrCreate("model_id", ModelData2.class, ModelIdComponent.class);
    }
}

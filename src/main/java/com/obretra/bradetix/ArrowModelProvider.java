/*
 * Exposes one ArrowModelData per instance as a model component registered under "arrow_model_id".
 * The data is created lazily, and getModel, NBT loading, NBT saving and copying all reach it
 * through the same getter, so none of them ever sees a null model.
 */
package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.class_2487;
import net.minecraft.class_2520;

import org.jetbrains.annotations.NotNull;

public class ArrowModelProvider implements ModelComponent<ArrowModelData> {
    public static final ComponentType<ArrowModelData> ARROW_MODEL_TYPE = ComponentRegistry.getOrCreate("arrow_model_id", ArrowModelData.class, ArrowModelProvider.class);

    private ArrowModelData arrowModel = null;


    @Override
    @NotNull
    public Optional<ArrowModelData> getModel() {
        return Optional.of(getOrCreateArrowModel());
    }

    @NotNull
    private ArrowModelData getOrCreateArrowModel() {
        // Whichever method runs first creates the model, so getModel never returns an empty
        // Optional.
        if (arrowModel == null) {
            arrowModel = new ArrowModelData();
        }
        return arrowModel;
    }

    @Override
    public void loadNbt(class_2520 nbt) {
        // Tags that are not class_2487 compounds are ignored, and the model keeps its current
        // state.
        if (nbt instanceof class_2487 compoundTag) {
            getOrCreateArrowModel().readNbt(compoundTag);
        }
    }

    @Override
    public class_2520 toNbt() {
        return getOrCreateArrowModel().writeNbt();
    }

    @Override
    public void copyFrom(@NotNull ModelComponent<ArrowModelData> other) {
        // The cast throws ClassCastException for any other ModelComponent implementation. Data is
        // copied into this instance's own model object, not by taking the other's reference.
        getOrCreateArrowModel().copyFrom(((ArrowModelProvider) other).getOrCreateArrowModel());
    }
}

/*
 * Keeps a StringSetStorage under the star_models component key. The storage is created on first
 * access, so getModel never returns an empty Optional.
 */
package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.class_2499;
import net.minecraft.class_2520;

import org.jetbrains.annotations.NotNull;

public class StarModelsAttachment implements ModelComponent<StringSetStorage> {

    public static ComponentType<StringSetStorage> STAR_MODELS_KEY = ComponentRegistry.getOrCreate("star_models", StringSetStorage.class, StarModelsAttachment.class);

    private StringSetStorage starModels = null;

    @Override
    public @NotNull Optional<StringSetStorage> getModel() {
        return Optional.of(this.getOrCreateStarModels());
    }

    private @NotNull StringSetStorage getOrCreateStarModels() {
        if (this.starModels == null) {
            this.starModels = new StringSetStorage();
        }
        return this.starModels;
    }

    @Override
    public void loadNbt(class_2520 tag) {
        // Only list tags are read; any other tag type leaves the stored set unchanged.
        if (tag instanceof class_2499 list) {
            getOrCreateStarModels().fromNbt(list);
        }
    }

    @Override
    public class_2520 toNbt() {
        return getOrCreateStarModels().toNbt();
    }

    @Override
    public void copyFrom(@NotNull ModelComponent<StringSetStorage> source) {
        // The source must be a StarModelsAttachment or the cast throws. The copy goes from storage
        // to storage and creates storage on either side if it is absent.
        getOrCreateStarModels().copyFrom(((StarModelsAttachment) source).getOrCreateStarModels());
    }

}

/*
 * Player component that holds one StringSetStorage under AUTH_MODELS_KEY. Every accessor goes
 * through getOrCreateAuthModels, so reading, NBT loading, saving and copying all act on the same
 * storage, which is created on first use. Loading accepts only a list tag and leaves the storage
 * unchanged for any other tag.
 */
package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.class_2499;
import net.minecraft.class_2520;

import org.jetbrains.annotations.NotNull;

/**
 * Server players only: the set of models the player is authorised to use, created lazily so it is
 * never null.
 */
public class ServerPlayerComponent implements ModelComponent<StringSetStorage> {

    public static final ComponentType<StringSetStorage> AUTH_MODELS_KEY = ComponentRegistry.getOrCreate("auth_models", StringSetStorage.class, ServerPlayerComponent.class);

    private StringSetStorage authModels = null;

    @Override
    public @NotNull Optional<StringSetStorage> getModel() {
        return Optional.of(this.getOrCreateAuthModels());
    }

    private @NotNull StringSetStorage getOrCreateAuthModels() {
        if (this.authModels == null) {
            this.authModels = new StringSetStorage();
        }
        return this.authModels;
    }

    @Override
    public void loadNbt(class_2520 tag) {
        if (tag instanceof class_2499 list) {
            this.getOrCreateAuthModels().fromNbt(list);
        }
    }

    @Override
    public class_2520 toNbt() {
        return this.getOrCreateAuthModels().toNbt();
    }

    @Override
    public void copyFrom(@NotNull ModelComponent<StringSetStorage> source) {
        // The cast requires the source to be a ServerPlayerComponent; any other implementation
        // throws ClassCastException here.
        this.getOrCreateAuthModels().copyFrom(((ServerPlayerComponent) source).getOrCreateAuthModels());
    }
}

package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.class_2499;
import net.minecraft.class_2520;

import org.jetbrains.annotations.NotNull;

/**
 * Server players only: the set of models the player is authorised to use, created lazily so it is
 * never null.
 */
public class ServerPlayerComponent implements ModelComponent<NameSet> {

    public static final ComponentType<NameSet> AUTH_MODELS_KEY = ComponentRegistry.getOrCreate("auth_models", NameSet.class, ServerPlayerComponent.class);

    private NameSet authModels = null;

    @Override
    public @NotNull Optional<NameSet> getModel() {
        return Optional.of(this.getOrCreateAuthModels());
    }

    private @NotNull NameSet getOrCreateAuthModels() {
        if (this.authModels == null) {
            this.authModels = new NameSet();
        }
        return this.authModels;
    }

    @Override
    public void loadNbt(class_2520 tag) {
        // A tag that is not a list is ignored and leaves the current contents.
        if (tag instanceof class_2499 list) {
            this.getOrCreateAuthModels().fromNbtList(list);
        }
    }

    @Override
    public class_2520 toNbt() {
        return this.getOrCreateAuthModels().toNbtList();
    }

    @Override
    public void copyFrom(@NotNull ModelComponent<NameSet> source) {
        this.getOrCreateAuthModels().copyFrom(((ServerPlayerComponent) source).getOrCreateAuthModels());
    }
}

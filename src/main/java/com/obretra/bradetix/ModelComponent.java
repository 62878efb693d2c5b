package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.class_2520;

import org.jetbrains.annotations.NotNull;

/**
 * One part of an entity's data: it holds one capability object, saved by EntityDataHolder under
 * the name of the component's ComponentType and copied from the old player when a player is
 * cloned.
 */
public interface ModelComponent<CAP> {
    @NotNull
    Optional<CAP> getModel();

    /**
     * Components without saved state write nothing; a null tag is left out of the saved compound.
     */
    default class_2520 toNbt() {
        return null;
    }

    /**
     * Called for every component on load, with null when nothing was saved under its name.
     */
    default void loadNbt(class_2520 nbt) {
    }

    default void copyFrom(@NotNull ModelComponent<CAP> other) {
    }
}

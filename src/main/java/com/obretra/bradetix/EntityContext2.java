package com.obretra.bradetix;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;

/**
 * Posted once when an entity is constructed: handlers attach the entity's data components, and
 * EntityDataHolder is then built from them unless the context was canceled.
 */
public class EntityContext2 {
    private final class_1297 entity;
    /**
     * Kept in attach order. EntityDataHolder reads them in that order, so a later component with
     * the same key replaces an earlier one.
     */
    private final List<ModelComponent<?>> components = new ArrayList<>();
    private boolean canceled = false;

    public EntityContext2(class_1297 entity) {
        this.entity = entity;
    }

    public class_1297 getEntity() {
        return this.entity;
    }

    public void attach(ModelComponent<?> component) {
        this.components.add(component);
    }

    public List<ModelComponent<?>> getComponents() {
        // Returns the live list, not a copy.
        return this.components;
    }

    public boolean isCanceled() {
        return this.canceled;
    }
}

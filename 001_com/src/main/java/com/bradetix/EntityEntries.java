/*
 * Collects ActionHandler entries for one fixed class_1297 entity, appended in call order with
 * duplicates kept.
 */
package com.bradetix;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;

public class EntityEntries {

    private final List<ActionHandler<?>> entries = new ArrayList<>();
    private final class_1297 entity;

    public EntityEntries(class_1297 entity) {
        this.entity = entity;
    }

    public void add(ActionHandler<?> entry) {
        this.entries.add(entry);
    }

    public boolean isEmpty() {
        return this.entries.isEmpty();
    }

    public class_1297 getEntity() {
        return entity;
    }

    /**
     * Returns the live list, not a copy, so package callers see later additions and can change it.
     */
    List<ActionHandler<?>> getEntries() {
        return entries;
    }
}

/*
 * Keeps an ordered, growable list of AnimationTask items for the single entity fixed at
 * construction.
 */
package com.obretra.bradetix;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;

public class EntityAnimationQueue {
    private final List<AnimationTask<?>> items = new ArrayList<>();
    private final class_1297 entity;

    public EntityAnimationQueue(class_1297 entity) {
        this.entity = entity;
    }

    public void add(AnimationTask<?> item) {
        items.add(item);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public class_1297 getEntity() {
        return entity;
    }

    /**
     * Package-private and returns the live list, so callers in the same package can read and
     * change the queued tasks directly.
     */
    List<AnimationTask<?>> getItems() {
        return items;
    }
}

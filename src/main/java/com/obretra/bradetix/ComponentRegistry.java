/*
 * Keeps one shared ComponentType for each model component class in a static map, and copies entity
 * data from one entity's data holder into another's.
 */
package com.obretra.bradetix;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1297;

import org.jetbrains.annotations.Nullable;

public class ComponentRegistry {

    private static final Map<Class<? extends ModelComponent<?>>, ComponentType<?>> registry = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <CAP> ComponentType<CAP> getOrCreate(String componentName, Class<CAP> capabilityClass, Class<? extends ModelComponent<CAP>> componentClass) {
        // The type is built only on the first call for a class; later calls return that same
        // instance and ignore the name and capability passed in.
        return (ComponentType<CAP>) registry.computeIfAbsent(componentClass, component -> new ComponentType<>(componentName, capabilityClass));
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public static <CAP> ComponentType<CAP> get(Class<? extends ModelComponent> componentClass) {
        // Null when getOrCreate never registered the class.
        return (ComponentType<CAP>) registry.get(componentClass);
    }

    public static void copyState(class_1297 component, class_1297 holder) {
        // Both entities are cast to EntityDataAccess, so an entity that does not implement it
        // throws ClassCastException; data flows from component into holder.
        EntityDataHolder targetData = ((EntityDataAccess) holder).getDataHolder();
        EntityDataHolder sourceData = ((EntityDataAccess) component).getDataHolder();
        // If either side has no data holder, nothing is copied.
        if (targetData != null && sourceData != null) {
            targetData.copyFrom(sourceData);
        }
    }
}

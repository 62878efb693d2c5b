/*
 * Keeps one ComponentKey per provider class in a shared static map, creating it on the first
 * request and reusing it afterwards. It also copies model data from one entity to another.
 */
package com.obretra.bradetix;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1297;

import org.jetbrains.annotations.Nullable;

public class ProviderRegistry {

    // Map从提供者类型到提供者的映射
    private static final Map<Class<? extends ComponentProvider<?>>, ComponentKey<?>> providers = new HashMap<>();

    /**
     * A later call with the same provider class returns the first key and ignores its own name and
     * type arguments.
     */
    public static <T> ComponentKey<T> getOrCreate(String str, Class<T> capType, Class<? extends ComponentProvider<T>> cap) {
        //noinspection unchecked
        return (ComponentKey<T>)providers.computeIfAbsent(cap, k -> new ComponentKey<>(str, capType));
    }

    @Nullable
    public static <T> ComponentKey<T> get(Class<? extends ComponentProvider> cap) {
        //noinspection unchecked
        return (ComponentKey<T>)providers.get(cap);
    }

    public static void copyEntityData(class_1297 from, class_1297 to) {
        EntityModelData data = ((ModelDataHolder)to).getModelData();
        EntityModelData data1 = ((ModelDataHolder)from).getModelData();
        // Data is copied only when both entities have model data; if either is missing, nothing
        // changes.
        if (data != null && data1 != null) {
            data.copyFrom(data1);
        }
    }
}

/*
 * Maps names to values for a lookup through getProperty. It stores math functions and constants as
 * they are. Each context function is first wrapped in a filter object picked by the kind of target
 * the function expects. All put methods write to the same map, so a later call with an existing
 * name replaces the earlier value whatever its kind.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_742;
import net.minecraft.class_746;

public class VariableRegistry implements PropertyProvider {
    /**
     * Keys are variable names; values are MathFunction instances, constants or the wrapper objects
     * built below.
     */
    private final Object2ReferenceOpenHashMap<String, Object> variables = new Object2ReferenceOpenHashMap<>();

    @Override
    public Object getProperty(String name) {
        // Returns null for a name that was never registered.
        return this.variables.get(name);
    }

    /**
     * Stored without wrapping, the same as a constant.
     */
    public void putVariable(String name, MathFunction value) {
        this.variables.put(name, value);
    }

    public void putConstant(String name, Object value) {
        this.variables.put(name, value);
    }

    /**
     * Wraps a function over a plain object context, so it is not limited to a particular entity
     * class.
     */
    public void putVariable(String name, ContextFunction<?, EntityContext<Object>> function) {
        this.variables.put(name, new AbstractEntryFilter<>(function));
    }

    /**
     * The put methods below differ only in the target class of the function and the wrapper class
     * they store, one wrapper class per method.
     */
    public void putEntityVariable(String name, ContextFunction<?, EntityContext<class_1297>> function) {
        this.variables.put(name, new EntityVariable(function));
    }

    public void putLivingVariable(String name, ContextFunction<?, EntityContext<class_1309>> function) {
        this.variables.put(name, new LivingEntityFilter(function));
    }

    public void putMobVariable(String name, ContextFunction<?, EntityContext<class_1308>> function) {
        this.variables.put(name, new MobMatcher(function));
    }

    public void putInventoryVariable(String name, ContextFunction<?, EntityContext<class_1321>> function) {
        this.variables.put(name, new InventoryEntityFilter(function));
    }

    /**
     * Wraps functions that expect a class_742 context.
     */
    public void putPlayerVariable(String name, ContextFunction<?, EntityContext<class_742>> function) {
        this.variables.put(name, new PlayerTargetMatcher(function));
    }

    /**
     * Wraps functions that expect a class_746 context.
     */
    public void putLocalPlayerVariable(String name, ContextFunction<?, EntityContext<class_746>> function) {
        this.variables.put(name, new ClientPlayerMatcher(function));
    }

    /**
     * Wraps functions that expect a class_1665 context.
     */
    public void putProjectileVariable(String name, ContextFunction<?, EntityContext<class_1665>> function) {
        this.variables.put(name, new ProjectileVariable(function));
    }

    /**
     * Despite its name, this takes functions over a class_1667 context and wraps them in
     * ProjectileTargetFilter.
     */
    public void putEntityTypeVariable(String name, ContextFunction<?, EntityContext<class_1667>> function) {
        this.variables.put(name, new ProjectileTargetFilter(function));
    }

    public void putItemVariable(String name, ContextFunction<?, EntityContext<class_1792>> function) {
        this.variables.put(name, new ItemCondition(function));
    }

    /**
     * Wraps functions that expect a class_1799 stack context, as opposed to the class_1792 context
     * taken by putItemVariable.
     */
    public void putItemStackVariable(String name, ContextFunction<?, EntityContext<class_1799>> function) {
        this.variables.put(name, new ItemStackVariable(function));
    }

    public void putBlockStateVariable(String name, ContextFunction<?, EntityContext<class_2680>> function) {
        this.variables.put(name, new BlockStateMatcher(function));
    }

    /**
     * Wraps functions that expect a class_2248 context, as opposed to the class_2680 context taken
     * by putBlockStateVariable.
     */
    public void putBlockVariable(String name, ContextFunction<?, EntityContext<class_2248>> function) {
        this.variables.put(name, new BlockSearchFilter(function));
    }

    /**
     * Wraps functions that expect a class_4970 context in BlockTypeMatcher.
     */
    public void putBlockBehaviorVariable(String name, ContextFunction<?, EntityContext<class_4970>> function) {
        this.variables.put(name, new BlockTypeMatcher(function));
    }
}

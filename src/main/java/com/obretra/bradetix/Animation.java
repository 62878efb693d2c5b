/*
 * Holds one animation's settings as public final fields that the constructor sets once: a name, a
 * numeric base value, a LoopControl, three nullable AnimationListener slots, a nullable Boolean,
 * and four lists built from the constructor's arrays.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class Animation {

    public final String name;
    public final double baseValue;
    public final LoopControl valueSource;

    @Nullable
    public final AnimationListener lowerBound;

    @Nullable
    public final AnimationListener upperBound;

    @Nullable
    public final AnimationListener fallback;

    /**
     * Boxed and nullable, so it has three states: true, false, and null for "not given".
     */
    @Nullable
    public final Boolean enabled;

    public final List<BoneAnimation> conditions;

    public final List<TimedEvent<String>> stringValues;

    public final List<NamedStringValue> variableBindings;

    public final List<TimedEvent<AnimationListener[]>> expressionArrays;

    public Animation(
            String name,
            double baseValue,
            LoopControl valueSource,
            @Nullable AnimationListener lowerBound,
            @Nullable AnimationListener upperBound,
            @Nullable AnimationListener fallback,
            @Nullable Boolean enabled,
            BoneAnimation[] conditions,
            TimedEvent<String>[] stringValues,
            NamedStringValue[] variableBindings,
            TimedEvent<AnimationListener[]>[] expressionArrays
    ) {
        this.name = name;
        this.baseValue = baseValue;
        this.valueSource = valueSource;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.fallback = fallback;
        this.enabled = enabled;
        // ReferenceArrayList.wrap uses the passed array as its backing store rather than copying
        // it, so later writes to these arrays show through the lists.
        this.conditions = ReferenceArrayList.wrap(conditions);
        this.stringValues = ReferenceArrayList.wrap(stringValues);
        this.variableBindings = ReferenceArrayList.wrap(variableBindings);
        this.expressionArrays = ReferenceArrayList.wrap(expressionArrays);
    }
}

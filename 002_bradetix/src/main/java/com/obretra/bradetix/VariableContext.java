/*
 * Collects named expressions keyed by name in insertion order, together with per-context settings:
 * string-keyed source/target bindings and a weight that is never stored below zero.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;

public class VariableContext {

    /**
     * The linked map keeps entries in the order their names were first added.
     */
    private final Map<String, NamedExpression> entries = new Object2ObjectLinkedOpenHashMap<>();
    public boolean enabled = true;
    public double timeout = -1.0;
    public boolean loop = false;
    public double scale;
    private Map<String, Pair<Source, Target>> bindings;
    private double weight;

    public VariableContext() {
        this.weight = 1.0;
        this.bindings = new Object2ObjectOpenHashMap<String, Pair<Source, Target>>();
    }

    public NamedExpression addEntry(NamedExpression exp) {
        // Returns the expression previously stored under the same name, or null if the name is
        // new.
        return this.entries.put(exp.getName(), exp);
    }

    public Map<String, Pair<Source, Target>> getBindings() {
        return this.bindings;
    }

    public void setBindings(HashMap<String, Pair<Source, Target>> bindings) {
        this.bindings = bindings;
    }

    public void resetBindings() {
        // Swaps in a new map instead of clearing, so a map already returned by getBindings keeps
        // its old contents.
        this.bindings = new HashMap<String, Pair<Source, Target>>();
    }

    public double getWeight() {
        return this.weight;
    }

    // negative weights are clamped to zero
    public void setWeight(double weight) {
        // NaN fails the comparison and is stored unchanged.
        this.weight = weight < 0.0 ? 0.0 : weight;
    }

    public Map<String, NamedExpression> getEntries() {
        // Returns the live map, so changes made by callers alter this context's entries.
        return this.entries;
    }
}

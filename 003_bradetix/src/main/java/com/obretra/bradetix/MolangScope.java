/*
 * Top-level name resolver for expressions: getProperty looks names up in one map. The map holds
 * caller-supplied bindings plus fixed entries for math, query and loop helpers, and three storages
 * each reachable by a long and a short name. reset clears all three storages.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class MolangScope implements ObjectBinding {
    protected final Object2ReferenceOpenHashMap<String, Object> bindings = new Object2ReferenceOpenHashMap<>();
    protected final VariableStorage variables = new VariableStorage();
    protected final ContextStorage context = new ContextStorage();
    protected final TempStorage temps = new TempStorage();

    /**
     * The fixed names are put after putAll, so they replace any caller binding that uses the same
     * key.
     */
    public MolangScope(@Nullable Map<String, ObjectBinding> properties) {
        if (properties != null) this.bindings.putAll(properties);
        this.bindings.put("math", MathBinding.INSTANCE);
        this.bindings.put("query", QueryBinding.INSTANCE);
        this.bindings.put("q", QueryBinding.INSTANCE);
        this.bindings.put("loop", LoopFunctions.LOOP);
        this.bindings.put("for_each", LoopFunctions.FOR_EACH);
        this.bindings.put("variable", this.variables);
        this.bindings.put("v", this.variables);
        this.bindings.put("context", this.context);
        this.bindings.put("c", this.context);
        this.bindings.put("temp", this.temps);
        this.bindings.put("t", this.temps);
    }

    @Override
    public Object getProperty(String name) {
        return this.bindings.get(name);
    }

    public void reset() {
        this.variables.reset();
        this.context.reset();
        this.temps.reset();
    }

    /**
     * Clears only the temps storage and keeps variables and context.
     */
    public void resetTemps() {
        this.temps.reset();
    }
}

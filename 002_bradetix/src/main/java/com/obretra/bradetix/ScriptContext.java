/*
 * Name-to-object scope used to resolve identifiers: it merges caller-supplied providers with
 * built-in function sets and three per-context stores. Each store is reachable under a long name
 * and a one-letter alias bound to the same instance.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ScriptContext implements PropertyProvider {

    protected final Object2ReferenceOpenHashMap<String, Object> bindings;

    protected final DataAccessorCache variableStore;

    protected final ContextStore contextStore;

    protected final IndexedPropertyMap tempStore;

    public ScriptContext(@Nullable Map<String, PropertyProvider> map) {
        this.bindings = new Object2ReferenceOpenHashMap<>();
        this.variableStore = new DataAccessorCache();
        this.contextStore = new ContextStore();
        this.tempStore = new IndexedPropertyMap();
        if (map != null) {
            bindings.putAll(map);
        }

        // The built-ins are put after the caller's map, so a caller entry under any of these names
        // is replaced.
        bindings.put("math", MathFunctions.INSTANCE);
        bindings.put("query", QueryFunctions.INSTANCE);
        bindings.put("q", QueryFunctions.INSTANCE);
        bindings.put("loop", LoopFunctions.repeat);
        bindings.put("for_each", LoopFunctions.forEach);
        bindings.put("variable", variableStore);
        bindings.put("v", variableStore);
        bindings.put("context", contextStore);
        bindings.put("c", contextStore);
        bindings.put("temp", tempStore);
        bindings.put("t", tempStore);
    }

    @Override
    public Object getProperty(String key) {
        // An unbound name gives the map's default return value, null unless changed.
        return bindings.get(key);
    }

    /**
     * Clears all three stores, while clearTemp empties only the temp store so variable and context
     * values survive.
     */
    public void clearAll() {
        variableStore.clearCache();
        contextStore.clear();
        tempStore.clear();
    }

    public void clearTemp() {
        tempStore.clear();
    }
}

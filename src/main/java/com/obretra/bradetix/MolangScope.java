/*
 * Serves as the root name lookup for Molang expressions. Each name maps to a binding object. Long
 * and short aliases such as "variable"/"v" point to the same store. reset clears the variable,
 * context and temp stores, while resetTemporaries clears only temp.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class MolangScope implements PropertyProvider {
    protected final Object2ReferenceOpenHashMap<String, Object> variables;
    protected final PropertyStore variable;
    protected final ContextStore context;
    protected final VariableStore temp;

    public MolangScope(@Nullable Map<String, PropertyProvider> map) {
        this.variables = new Object2ReferenceOpenHashMap<>();
        this.variable = new PropertyStore();
        this.context = new ContextStore();
        this.temp = new VariableStore();
        // 先放入自定义变量绑定
        if (map != null) {
            // Custom bindings go in first, so a custom entry named like a built-in (for example
            // "math" or "q") is replaced by the built-in put below.
            this.variables.putAll(map);
        }
        // 数学函数
        this.variables.put("math", MathBindings.INSTANCE);
        // 查询变量函数
        this.variables.put("query", QueryBindings.INSTANCE);
        this.variables.put("q", QueryBindings.INSTANCE);
        // 循环类函数
        this.variables.put("loop", LoopFunctions.repeat);
        this.variables.put("for_each", LoopFunctions.forEach);
        // 变量
        this.variables.put("variable", this.variable);
        this.variables.put("v", this.variable);
        // 上下文变量
        this.variables.put("context", this.context);
        this.variables.put("c", this.context);
        // 临时变量
        this.variables.put("temp", this.temp);
        this.variables.put("t", this.temp);
    }

    @Override
    public Object getProperty(String str) {
        // An unknown name yields the map's default return value, which is null unless it is
        // changed.
        return variables.get(str);
    }

    public void reset() {
        this.variable.clearProperties();
        this.context.clear();
        this.temp.clear();
    }

    /**
     * Keeps variable and context values and clears only the temp store.
     */
    public void resetTemporaries() {
        this.temp.clear();
    }
}

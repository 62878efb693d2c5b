/*
 * Builds the name table that a Molang script resolves its top-level identifiers against.
 * Caller-supplied providers go in first, then the built-in math, query and loop helpers, and then
 * three storage scopes, each under a long and a short name. getProperty is a plain lookup into
 * that table, and the clear methods reset the scopes between uses.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Represents a Molang script context which stores the function variables.
 */
public class MolangContext implements PropertyProvider {

    // 存储所有已注册的函数和变量
    protected final Object2ReferenceOpenHashMap<String, Object> functions;

    // 三种不同的作用域类型
    protected final VariableStorage variableScope; // 变量作用域
    protected final ContextStorage contextScope; // 上下文作用域
    protected final TempStorage tempScope;     // 临时作用域

    /**
     * 构造函数，初始化MoLang脚本上下文
     * 创建函数映射表并注册所有内置函数和作用域
     *
     * @param userFunctions 用户自定义的函数映射表，可为null
     */
    public MolangContext(@Nullable Map<String, PropertyProvider> userFunctions) {
        this.functions = new Object2ReferenceOpenHashMap<>();
        this.variableScope = new VariableStorage();
        this.contextScope = new ContextStorage();
        this.tempScope = new TempStorage();

        // 如果提供了用户函数，将其添加到函数映射表中
        if (userFunctions != null) {
            // putAll copies the entries, and the built-in keys put afterwards replace any user
            // entry with the same name, such as a user-supplied math.
            this.functions.putAll(userFunctions);
        }

        // 注册数学函数
        this.functions.put("math", MolangMath.INSTANCE);

        // 注册查询函数
        this.functions.put("query", QueryFunctions.INSTANCE);
        this.functions.put("q", QueryFunctions.INSTANCE);

        // 注册循环函数
        this.functions.put("loop", LoopFunctions.LOOP);
        this.functions.put("for_each", LoopFunctions.FOR_EACH);

        // 注册变量作用域
        this.functions.put("variable", variableScope);
        // Both names map to the same object, so a value stored through v is read back through
        // variable.
        this.functions.put("v", variableScope);

        // 注册上下文作用域
        this.functions.put("context", contextScope);
        this.functions.put("c", contextScope);

        // 注册临时作用域
        this.functions.put("temp", tempScope);
        this.functions.put("t", tempScope);
    }

    /**
     * 根据名称获取属性
     *
     * @param name 属性或函数名称
     * @return 对应的属性对象，如果不存在则返回null
     */
    @Override
    public Object getProperty(String name) {
        // Unknown names return null.
        return functions.get(name);
    }

    /**
     * 清理所有作用域中的变量
     */
    public void clearScopes() {
        // Each context creates its own three storage objects in the constructor, so this clears
        // only this context's scopes.
        variableScope.clear();
        contextScope.clear();
        tempScope.clear();
    }

    /**
     * 仅清理临时作用域中的变量，保留变量和上下文作用域
     */
    public void clearTemp() {
        tempScope.clear();
    }
}

/*
 * Immutable record of where an expression is defined: its optional parent binding, its model data,
 * its scope, its set of names and its variable key. All are fixed at construction and exposed
 * through getters.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ObjectSets;

import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class ExpressionDefinition {
    @Nullable
    private final ExpressionBinding parent;

    private final ModelData2 context;

    private final ExpressionScope scope;

    private final Set<String> names;

    private final String key;

    /**
     * 创建 Expression 定义
     *
     * @param parent    父表达式
     * @param modelData 模型数据
     * @param scope     Expression 的作用域
     * @param expr      Expression 名称
     * @param key       变量 key
     */
    public ExpressionDefinition(@Nullable ExpressionBinding parent,
            ModelData2 modelData,
            ExpressionScope scope,
            String[] expr,
            String key) {
        this.parent = parent;
        this.context = modelData;
        this.scope = scope;
        // The names are added to a new hash set wrapped read-only, so later edits to the array do
        // not reach it and callers of getNames cannot change it.
        this.names = ObjectSets.unmodifiable(ObjectOpenHashSet.of(expr));
        this.key = key;
    }

    @Nullable
    public ExpressionBinding getParent() {
        return this.parent;
    }

    public ModelData2 getContext() {
        return this.context;
    }

    public ExpressionScope getScope() {
        return this.scope;
    }

    public Set<String> getNames() {
        return this.names;
    }

    public String getKey() {
        return this.key;
    }
}

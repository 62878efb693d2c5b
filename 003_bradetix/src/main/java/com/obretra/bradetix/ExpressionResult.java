/*
 * Holds an immutable result: a visibility flag, an optional chat Component message, a variable map
 * and a set of names. The constructor copies the map and array into Guava immutable collections,
 * so later changes to the caller's map or array don't show through the getters.
 */
package com.obretra.bradetix;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Map;
import java.util.Set;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public class ExpressionResult {
    /**
     * 是否可见
     */
    private final boolean visible;

    @Nullable
    private final Component message;

    /**
     * 变量映射
     */
    private final Map<String, VariableEntry> variables;

    /**
     * 名称集合
     */
    private final Set<String> names;

    /**
     * 构造函数，初始化ExpressionResult类的新实例
     *
     * @param visible   初始可见性设置
     * @param message   消息，会被转换为Component，可为null
     * @param variables 变量映射，会被复制为不可变映射
     * @param names     名称数组，会被复制为不可变集合
     */
    public ExpressionResult(boolean visible, @Nullable Object message, Map<String, VariableEntry> variables, String[] names) {
        this.visible = visible;
        // The message arrives as Object and is cast here; null passes through, but a non-null
        // value that isn't a Component throws ClassCastException.
        this.message = (Component) message;
        this.variables = ImmutableMap.copyOf(variables);
        // Duplicate names collapse to one and first-seen order is kept; a null array or element
        // throws NullPointerException, as do null map keys or values.
        this.names = ImmutableSet.copyOf(names);
    }

    /**
     * 获取可见性属性的值
     *
     * @return 可见性属性的值
     */
    public boolean isVisible() {
        return this.visible;
    }

    /**
     * 获取消息
     *
     * @return 消息，可能为null
     */
    @Nullable
    public Component getMessage() {
        return this.message;
    }

    public Map<String, VariableEntry> getVariables() {
        return this.variables;
    }

    /**
     * 获取名称集合
     *
     * @return 不可变的名称集合
     */
    public Set<String> getNames() {
        return this.names;
    }
}

/*
 * Evaluates a fixed expression against an entity context and returns whatever it yields. compute
 * is final, so subclasses cannot replace this.
 */
package com.obretra.bradetix;

/**
 * 状态过滤器。
 * <p>
 * 通过对实体引用求值表达式得到结果。
 */
public class AbstractEntryFilter<TTarget> extends VariableProvider<TTarget> {

    /**
     * 用于求值的表达式。
     */
    private final ContextFunction<?, EntityContext<TTarget>> expression;

    /**
     * 构造状态过滤器。
     *
     * @param expression 求值表达式
     */
    public AbstractEntryFilter(ContextFunction<?, EntityContext<TTarget>> expression) {
        this.expression = expression;
    }

    @Override
    public final Object compute(EntityContext<TTarget> ref) {
        return this.expression.eval(ref);
    }
}

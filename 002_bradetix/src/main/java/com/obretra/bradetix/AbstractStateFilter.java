package com.obretra.bradetix;

/**
 * 状态过滤器。
 * <p>
 * 通过对实体引用求值表达式得到结果。
 */
public class AbstractStateFilter<TTarget> extends BaseFilter<TTarget> {

    /**
     * 用于求值的表达式。
     */
    private final SelectorFilterType<?, EntityRef<TTarget>> expression;

    /**
     * 构造状态过滤器。
     *
     * @param expression 求值表达式
     */
    public AbstractStateFilter(SelectorFilterType<?, EntityRef<TTarget>> expression) {
        this.expression = expression;
    }

    @Override
    public final Object evaluate(EntityRef<TTarget> ref) {
        return this.expression.eval(ref);
    }
}

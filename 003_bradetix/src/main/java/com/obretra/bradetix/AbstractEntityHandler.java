package com.obretra.bradetix;

/**
 * 抽象基类，用于处理与实体（Entity）相关的条件
 * 它实现了ConditionHandler，提供了通用的条件处理逻辑
 *
 * @param <TEntity> 实体的类型参数
 */
public abstract class AbstractEntityHandler<TEntity> implements ConditionHandler {
    /**
     * 判断当前处理器是否能处理指定的实体持有者
     * 默认实现总是返回true，子类可重写此方法来添加特定的判断逻辑
     *
     * @param entityHolder 实体持有者
     * @return 是否能处理该实体持有者
     */
    protected boolean canHandle(ValueHolder<?> entityHolder) {
        return true;
    }

    /**
     * 实现ConditionHandler接口的apply方法
     * 该方法首先检查上下文中的值是否为有效的实体持有者，
     * 并且调用canHandle方法进行判断，若条件满足则执行process方法，
     * 否则返回默认值0
     *
     * @param context 条件上下文
     * @return 处理结果或0
     */
    @Override
    public final Object apply(ConditionContext<?> context) {
        Object lastResult = context.getValue();
        // Anything that is not a ValueHolder, or is rejected by canHandle, yields the integer 0,
        // not null. The cast to TEntity is unchecked, so a holder of the wrong entity type fails
        // only inside process.
        return lastResult instanceof ValueHolder<?> entityHolder && canHandle(entityHolder) ? process((ValueHolder<TEntity>) entityHolder) : 0;
    }

    /**
     * 抽象方法，由子类实现具体的条件处理逻辑
     *
     * @param entityHolder 实体持有者
     * @return 处理结果
     */
    public abstract Object process(ValueHolder<TEntity> entityHolder);
}

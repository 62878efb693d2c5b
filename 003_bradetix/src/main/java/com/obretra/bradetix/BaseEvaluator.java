/*
 * Adapts EventListener to typed handlers. onEvent passes only ExpressionTarget instances that
 * satisfy isHandleable to handleEvent, and returns null for anything else. isHandleable accepts
 * everything unless a subclass narrows it.
 */
package com.obretra.bradetix;

public abstract class BaseEvaluator<TEntity> implements EventListener {
    protected boolean isHandleable(ExpressionTarget<?> expressionTarget) {
        return true;
    }

    public abstract Object handleEvent(ExpressionTarget<TEntity> expressionTarget);

    @Override // com.obretra.bradetix.EventListener
    public final Object onEvent(ContextHolder<?> contextHolder) {
        Object objectGetTarget = contextHolder.getTarget();
        if (objectGetTarget instanceof ExpressionTarget) {
            ExpressionTarget expressionTarget = (ExpressionTarget) objectGetTarget;
            if (isHandleable(expressionTarget)) {
                return handleEvent(expressionTarget);
            }
        }
        return null;
    }
}

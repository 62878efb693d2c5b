/*
 * Routes an event to process() only when its payload is a RenderContext that accepts() approves,
 * which by default is every one; otherwise handle returns the Integer 0.
 */
package com.obretra.bradetix;

public abstract class AbstractTypedHandler<TEntity> implements EventListener {
    protected boolean accepts(RenderContext<?> renderContext) {
        return true;
    }

    @Override
    public final Object handle(EventContext<?> eventContext) {
        Object payload = eventContext.getPayload();
        if ((payload instanceof RenderContext) && accepts((RenderContext) payload)) {
            return process((RenderContext) payload);
        }
        return 0;
    }

    public abstract Object process(RenderContext<TEntity> renderContext);
}

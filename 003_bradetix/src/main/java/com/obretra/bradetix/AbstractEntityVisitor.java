/*
 * Sends a match context on to a typed visit. Only a ValueNode that passes the matches hook reaches
 * visit; anything else yields null.
 */
package com.obretra.bradetix;

public abstract class AbstractEntityVisitor<TEntity> implements NodeVisitor {
    @Override
    public final Object apply(MatchContext<?> context) {
        Object node = context.getNode();
        if ((node instanceof ValueNode) && matches((ValueNode) node)) {
            return visit((ValueNode<TEntity>) node);
        }
        return null;
    }

    protected boolean matches(ValueNode<?> node) {
        return true;
    }

    public abstract Object visit(ValueNode<TEntity> valueNode);
}

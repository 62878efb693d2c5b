/*
 * Wraps another Visitor together with an integer id that StringIdRegistry gives for a string.
 * Expression visitors receive the wrapper itself through visitNode, so they can read the id or
 * reach the wrapped node.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public class HashedExpression implements Visitor
{

    private final Visitor delegate;

    private final int hash;

    public HashedExpression(Visitor inner, String str)
    {
        this.delegate = inner;
        this.hash = StringIdRegistry.getOrCreateId(str);
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor)
    {
        return visitor.visitNode(this);
    }

    public Visitor getDelegate()
    {
        return this.delegate;
    }

    public int getHash()
    {
        return this.hash;
    }
}

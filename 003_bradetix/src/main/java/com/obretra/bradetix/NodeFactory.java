/*
 * Builds an ExpressionNode from an int and the requesting ExpressionParser.
 */
package com.obretra.bradetix;

public interface NodeFactory {
    ExpressionNode getNode(int i, ExpressionParser<?> parser);
}

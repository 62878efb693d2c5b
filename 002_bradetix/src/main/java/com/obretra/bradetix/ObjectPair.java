/*
 * Immutable holder pairing a NodeEntry with a NodeTree, so both travel as one value; neither is
 * reassigned after construction.
 */
package com.obretra.bradetix;

public class ObjectPair {
    private final NodeEntry first;
    private final NodeTree second;

    public ObjectPair(NodeEntry first, NodeTree nodeTree) {
        this.first = first;
        this.second = nodeTree;
    }

    public NodeEntry getFirst() {
        return this.first;
    }

    public NodeTree getSecond() {
        return this.second;
    }
}

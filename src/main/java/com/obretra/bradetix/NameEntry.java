/*
 * Pairs a root tree node with a read-only map of child nodes, copied from the caller's map when
 * the entry is built.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Reference2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Reference2ReferenceOpenHashMap;

import java.util.Map;

public class NameEntry {
    private final TreeNode root;
    private final Map<NodeKey, TreeNode> children;

    public NameEntry(TreeNode treeNode, Map<NodeKey, TreeNode> map) {
        this.root = treeNode;
        // Because of the copy, later changes to the caller's map do not show here, and the copy
        // compares keys by reference rather than by equals.
        this.children = Reference2ReferenceMaps.unmodifiable(new Reference2ReferenceOpenHashMap<>(map));
    }

    public TreeNode getRoot() {
        return this.root;
    }

    public Map<NodeKey, TreeNode> getChildren() {
        return this.children;
    }
}

/*
 * Holds one category's animation nodes in several flat lists, plus the node currently selected and
 * the one hovered, and finds nodes by name. containsName and findNode search only the flat nodes
 * list, while findNodeDeep also walks each listed node's children recursively.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

public class AnimationTree {
    public List<AnimationNode> nodes = new ObjectArrayList();
    public List<AnimationNode> roots = new ObjectArrayList();
    public List<AnimationNode> leaves = new ObjectArrayList();
    public List<AnimationNode> ungrouped = new ObjectArrayList();
    @Nullable
    public AnimationNode selectedNode = null;
    @Nullable
    public AnimationNode hoveredNode = null;
    public AnimationCategory category;

    public boolean containsName(String name) {
        return this.nodes.stream().anyMatch(node -> {
            return node.name.equals(name);
        });
    }

    public Optional<AnimationNode> findNode(String name) {
        for (AnimationNode node : this.nodes) {
            if (node.name.equals(name)) {
                return Optional.of(node);
            }
        }
        return Optional.empty();
    }

    /**
     * Every entry of nodes, not only roots, serves as a starting point; the first match in list
     * order, then depth-first child order, wins, and an empty Optional means no node anywhere has
     * that name.
     */
    public Optional<AnimationNode> findNodeDeep(String name) {
        for (AnimationNode root : this.nodes) {
            AnimationNode node = findInSubtree(name, root);
            if (node != null) {
                return Optional.of(node);
            }
        }
        return Optional.empty();
    }

    /**
     * Returns null rather than an Optional when the subtree lacks the name.
     */
    private AnimationNode findInSubtree(String name, AnimationNode root) {
        if (root.name.equals(name)) {
            return root;
        }
        for (AnimationNode child : root.children) {
            if (child.name.equals(name)) {
                return child;
            }
            AnimationNode found = findInSubtree(name, child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

/*
 * Gathers skeleton nodes into one root, a list of bones with a sid-keyed map, and a list of slots.
 * One constructor starts from a DataSource and passes it to addNode, which can be called again to
 * append more sources. The other constructor creates bare bones from an array of sids, leaving
 * rootId at -1 and the tree unlocked.
 */
package com.obretra.bradetix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkeletonTree {
    private int rootId = -1;
    private boolean finished;
    private SkeletonRoot root;
    private List<Bone> bones;
    private Map<Integer, Bone> boneMap;
    private List<Slot> slots;

    public SkeletonTree(DataSource dataSource) {
        this.rootId = dataSource.getId();
        this.finished = false;
        this.bones = new ArrayList<>();
        this.boneMap = new HashMap<>();
        this.slots = new ArrayList<>();
        addNode(dataSource);
    }

    public SkeletonTree(int[] iArr) {
        this.root = new SkeletonRoot();
        this.bones = new ArrayList<>();
        this.boneMap = new HashMap<>();
        this.slots = new ArrayList<>();
        for (int i : iArr) {
            createBone(i);
        }
    }

    /**
     * isRoot is checked first, so a root source replaces any previous root. A bone whose sid is
     * already mapped replaces the earlier map entry, while both bones stay in the list. Once a
     * finished source arrives, the tree stays locked.
     */
    public void addNode(DataSource dataSource) {
        SkeletonNode node = NodeFactory.create(dataSource);
        if (dataSource.isRoot()) {
            this.root = (SkeletonRoot) node;
        } else if (node instanceof Bone) {
            Bone bone = (Bone) node;
            this.bones.add(bone);
            this.boneMap.put(Integer.valueOf(bone.getSid()), bone);
        } else if (node instanceof Slot) {
            this.slots.add((Slot) node);
        } else {
            throw new IllegalStateException("Unexpected Skeleton " + node);
        }
        if (dataSource.isFinished()) {
            this.finished = true;
        }
    }

    public int getRootId() {
        return this.rootId;
    }

    public boolean isLocked() {
        return this.finished;
    }

    public SkeletonRoot getRoot() {
        return this.root;
    }

    public List<Bone> getBones() {
        return this.bones;
    }

    /**
     * Returns null for a sid that no mapped bone carries.
     */
    public Bone getBone(int i) {
        return this.boneMap.get(Integer.valueOf(i));
    }

    /**
     * A sid of -1, or one already in the map, is rejected with IllegalArgumentException.
     */
    public Bone createBone(int i) {
        Bone bone = new Bone();
        bone.setSid(i);
        this.bones.add(bone);
        if (i == -1 || this.boneMap.containsKey(Integer.valueOf(i))) {
            throw new IllegalArgumentException("Invalid / duplicate sid " + i);
        }
        this.boneMap.put(Integer.valueOf(i), bone);
        return bone;
    }

    public List<Slot> getSlots() {
        return this.slots;
    }
}

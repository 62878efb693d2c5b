/*
 * Holds a skeleton: one root, bones in insertion order plus a sid-keyed lookup, and constraints.
 * It is filled either from a source node through parseNode, which sorts the created node by kind,
 * or from an array of sids through addBone.
 */
package com.obretra.bradetix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelSkeleton {
    private int sid;
    private boolean flagged;
    private RootBone root;
    private List<Bone> bones;
    private Map<Integer, Bone> bonesById;
    private List<Constraint> constraints;

    public ModelSkeleton(SkeletonSource skeletonSource) {
        this.sid = -1;
        this.sid = skeletonSource.getSid();
        this.flagged = false;
        this.bones = new ArrayList<>();
        this.bonesById = new HashMap<>();
        this.constraints = new ArrayList<>();
        parseNode(skeletonSource);
    }

    /**
     * Builds bones from sids in array order with a fresh root; sid stays -1 and flagged stays
     * false.
     */
    public ModelSkeleton(int[] iArr) {
        this.sid = -1;
        this.bones = new ArrayList<>();
        this.bonesById = new HashMap<>();
        this.constraints = new ArrayList<>();
        this.root = new RootBone();
        for (int i : iArr) {
            addBone(i);
        }
    }

    public void parseNode(SkeletonSource skeletonSource) {
        SkeletonNode create = SkeletonNodeFactory.create(skeletonSource);
        // The source's root flag wins over the node's type, so a root source must yield a RootBone
        // or the cast fails.
        if (skeletonSource.isRoot()) {
            this.root = (RootBone) create;
        } else if (create instanceof Bone) {
            Bone bone = (Bone) create;
            this.bones.add(bone);
            this.bonesById.put(bone.getSid(), bone);
        } else {
            if (!(create instanceof Constraint)) {
                throw new IllegalStateException("Unexpected Skeleton " + create);
            }
            this.constraints.add((Constraint) create);
        }
        // Flagged only goes from false to true; a later unflagged node does not clear it.
        if (skeletonSource.isFlagged()) {
            this.flagged = true;
        }
    }

    public int getSid() {
        return this.sid;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    public RootBone getRoot() {
        return this.root;
    }

    public List<Bone> getBones() {
        return this.bones;
    }

    public Bone getBoneById(int i) {
        return this.bonesById.get(i);
    }

    public Bone addBone(int i) {
        Bone bone = new Bone();
        bone.setSid(i);
        this.bones.add(bone);
        // Rejects sid -1 and any sid already mapped, e.g. addBone(4) twice throws on the second
        // call.
        if (i == -1 || this.bonesById.containsKey(i)) {
            throw new IllegalArgumentException("Invalid / duplicate sid " + i);
        }
        this.bonesById.put(i, bone);
        return bone;
    }

    public List<Constraint> getConstraints() {
        return this.constraints;
    }
}

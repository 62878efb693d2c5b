package com.obretra.bradetix;

import org.joml.Vector3f;

/**
 * One bone of a ModelHierarchy: its snapshot and the steps queued for it this frame, one list per
 * channel.
 */
public class PartEntry {
    public final ModelPartSnapshot snapshot;
    public final ElementList positionSteps = new ElementList();
    public final ElementList rotationSteps = new ElementList();
    public final ElementList scaleSteps = new ElementList();
    /**
     * The transform starts at (1, 1, 1), not at zero.
     */
    private final Vector3f transform = new Vector3f(1.0f, 1.0f, 1.0f);
    /**
     * The bone's pose when the playing list started (position offset, rotation, scale): a
     * transition blends from it.
     */
    final Vector3f blendPosition = new Vector3f(), blendRotation = new Vector3f(), blendScale = new Vector3f();
    boolean visible = false;

    public PartEntry(ModelPartSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public Vector3f getTransform() {
        return this.transform;
    }

    /**
     * True while the animation playing now has a channel for this bone.
     */
    public boolean isVisible() {
        return this.visible;
    }

    void captureBlendStart() {
        ModelPartBase base = this.snapshot.source.getBase();
        // Position is stored as an offset from the base part's position, while rotation and scale
        // are copied as absolute values.
        this.blendPosition.set(this.snapshot.posX - base.posX, this.snapshot.posY - base.posY, this.snapshot.posZ - base.posZ);
        this.blendRotation.set(this.snapshot.rotX, this.snapshot.rotY, this.snapshot.rotZ);
        this.blendScale.set(this.snapshot.scaleX, this.snapshot.scaleY, this.snapshot.scaleZ);
    }

    /**
     * This empties all three channel lists and marks the bone not visible. The snapshot, transform
     * and blend pose are kept.
     */
    void clear() {
        this.positionSteps.clear();
        this.rotationSteps.clear();
        this.scaleSteps.clear();
        this.visible = false;
    }
}

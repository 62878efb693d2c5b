/*
 * Copies a part's position, rotation, scale and two pivot values from a PartSource when built, and
 * reset() writes them back so the part returns to that pose. The two-argument constructor can zero
 * the copied position, so a later reset() puts the part at the origin while keeping its rotation,
 * scale and pivot.
 */
package com.obretra.bradetix;

public class AnimationSnapshot extends BasePose {

    public final PartSource source;

    @Deprecated
    public final Offset offset = new Offset();

    public float offsetX = 0.0f;
    public float offsetY = 0.0f;
    public float offsetZ = 0.0f;

    public boolean xEnabled = true;
    public boolean yEnabled = true;
    public boolean zEnabled = true;

    public AnimationSnapshot(PartSource source) {
        super(source.getName());

        this.x = source.getX();
        this.y = source.getY();
        this.z = source.getZ();

        this.xRot = source.getXRot();
        this.yRot = source.getYRot();
        this.zRot = source.getZRot();

        this.xScale = source.getXScale();
        this.yScale = source.getYScale();
        this.zScale = source.getZScale();

        this.pivotX = source.getPivotX();
        this.pivotY = source.getPivotY();

        this.source = source;
    }

    /**
     * When resetPosition is true, x, y and z are zeroed after the full copy, so only position
     * differs from the source.
     */
    public AnimationSnapshot(PartSource source, boolean resetPosition) {
        this(source);
        if (resetPosition) {
            this.x = 0.0f;
            this.y = 0.0f;
            this.z = 0.0f;
        }
    }

    public void reset() {
        // Every value written here is the one stored in this snapshot, whether captured at
        // construction or changed since.
        this.source.setPivot(this.pivotX, this.pivotY);

        this.source.setX(this.x);
        this.source.setY(this.y);
        this.source.setZ(this.z);

        this.source.setXRot(this.xRot);
        this.source.setYRot(this.yRot);
        this.source.setZRot(this.zRot);

        this.source.setXScale(this.xScale);
        this.source.setYScale(this.yScale);
        this.source.setZScale(this.zScale);

        // Only the deprecated offset object is cleared; offsetX, offsetY and offsetZ keep their
        // values.
        this.offset.x = 0.0f;
        this.offset.y = 0.0f;
        this.offset.z = 0.0f;
    }
}

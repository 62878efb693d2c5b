/*
 * Wraps an AnimationClip as an editable model part. The constructor copies the clip's position,
 * pivot, scale, model name and capability into the inherited fields, and callers then change those
 * fields. applyToSource writes them back to the same clip and clears offset.
 */
package com.obretra.bradetix;

public class AnimatedModelPart extends ModelPart {
    public final AnimationClip source;
    public final Vector3 offset = new Vector3();
    public float angleX = 0.0f;
    public float angleY = 0.0f;
    public float angleZ = 0.0f;
    public boolean visible = true;
    public boolean mirrored = true;
    public boolean enabled = true;

    public AnimatedModelPart(AnimationClip clip) {
        super(clip.getName());
        this.positionX = clip.getPositionX();
        this.positionY = clip.getPositionY();
        this.positionZ = clip.getPositionZ();

        this.pivotX = clip.getPivotX();
        this.pivotY = clip.getPivotY();
        this.pivotZ = clip.getPivotZ();

        this.scaleX = clip.getScaleX();
        this.scaleY = clip.getScaleY();
        this.scaleZ = clip.getScaleZ();

        this.modelName = clip.getModelName();
        this.capability = clip.getCapability();
        this.source = clip;
    }

    /**
     * Copies everything from the clip first, then zeroes only the position. Pivot and scale are
     * kept, so a clip at (3, 5, 0) gives a part at (0, 0, 0) with the clip's own pivot.
     */
    public AnimatedModelPart(AnimationClip clip, boolean resetPosition) {
        this(clip);
        if (resetPosition) {
            this.positionX = 0.0f;
            this.positionY = 0.0f;
            this.positionZ = 0.0f;
        }
    }

    public void applyToSource() {
        this.source.setModel(this.modelName, this.capability);
        this.source.setPositionX(this.positionX);
        this.source.setPositionY(this.positionY);
        this.source.setPositionZ(this.positionZ);
        this.source.setPivotX(this.pivotX);
        this.source.setPivotY(this.pivotY);
        this.source.setPivotZ(this.pivotZ);
        this.source.setScaleX(this.scaleX);
        this.source.setScaleY(this.scaleY);
        this.source.setScaleZ(this.scaleZ);
        // Offset is reset after each write-back, and the angle, visible, mirrored and enabled
        // fields are never written to the clip.
        this.offset.x = 0.0f;
        this.offset.y = 0.0f;
        this.offset.z = 0.0f;
    }
}

/*
 * Copies a PoseSource's position, rotation, scale, visibility and state into editable fields
 * inherited from PoseBase. applyToSource then writes them back in one step. The translate fields
 * and the three render flags are never written back by this class.
 */
package com.obretra.bradetix;

/**
 * Copy of a {@link PoseSource} pose that can be edited and written back to the source.
 */
public class PoseSnapshot extends PoseBase {
    public final PoseSource source;
    public final PoseState stateCopy = new PoseState();

    public float translateX = 0.0F;
    public float translateY = 0.0F;
    public float translateZ = 0.0F;
    public boolean renderBody = true;
    public boolean renderArmor = true;
    public boolean renderHat = true;

    public PoseSnapshot(PoseSource pose) {
        super(pose.getModel());
        this.baseX = pose.getX();
        this.baseY = pose.getY();
        this.baseZ = pose.getZ();
        this.rotX = pose.getRotX();
        this.rotY = pose.getRotY();
        this.rotZ = pose.getRotZ();
        this.scaleX = pose.getScaleX();
        this.scaleY = pose.getScaleY();
        this.scaleZ = pose.getScaleZ();
        this.hidden = pose.getHidden();
        this.state = pose.getState();
        this.source = pose;
    }

    public PoseSnapshot(PoseSource pose, boolean local) {
        this(pose);
        // In local mode only the base position is zeroed; rotation and scale keep the source's
        // values.
        if (local) {
            this.baseX = 0.0F;
            this.baseY = 0.0F;
            this.baseZ = 0.0F;
        }
    }

    /**
     * Applies the captured pose values back to the original source and resets local transforms.
     */
    public void applyToSource() {
        // Visibility and state are written first, then position, rotation and scale.
        this.source.applyHidden(this.hidden, this.state);
        this.source.setX(this.baseX);
        this.source.setY(this.baseY);
        this.source.setZ(this.baseZ);
        this.source.setRotX(this.rotX);
        this.source.setRotY(this.rotY);
        this.source.setRotZ(this.rotZ);
        this.source.setScaleX(this.scaleX);
        this.source.setScaleY(this.scaleY);
        this.source.setScaleZ(this.scaleZ);
        // Only stateCopy's offsets are reset; the translate fields keep their values.
        this.stateCopy.x = 0.0F;
        this.stateCopy.y = 0.0F;
        this.stateCopy.z = 0.0F;
    }
}

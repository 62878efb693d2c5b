/*
 * Captures the rotation, pivot, scale and two visibility flags of an AngleSource into the fields
 * inherited from ModelPartBase, so they can be edited and later written back with applyToSource.
 * The source reference is kept, so each snapshot writes only to the source it was taken from.
 */
package com.obretra.bradetix;

public class ModelPartSnapshot extends ModelPartBase {

    public final AngleSource source;

    @Deprecated
    public final Vec3Float rotation;

    public float offsetX = 0.0f;

    public float offsetY = 0.0f;

    public float offsetZ = 0.0f;

    public boolean visible = true;

    public boolean mirrored = true;

    public boolean childrenVisible = true;


    /**
     * The name goes to the base constructor first, then each rotation, pivot, scale and visibility
     * value is copied from the supplier.
     */
    public ModelPartSnapshot(AngleSource angleSupplier) {
        super(angleSupplier.getName());
        this.rotation = new Vec3Float();
        rotX = angleSupplier.getRotationX();
        rotY = angleSupplier.getRotationY();
        rotZ = angleSupplier.getRotationZ();
        posX = angleSupplier.getPivotX();
        posY = angleSupplier.getPivotY();
        posZ = angleSupplier.getPivotZ();
        scaleX = angleSupplier.getScaleX();
        scaleY = angleSupplier.getScaleY();
        scaleZ = angleSupplier.getScaleZ();
        partVisible = angleSupplier.isVisible();
        altVisible = angleSupplier.isAltVisible();
        this.source = angleSupplier;
    }

    // When reset is set, the copied rotation starts at zero.
    public ModelPartSnapshot(AngleSource angleSupplier, boolean reset) {
        this(angleSupplier);
        // Only rotation is cleared; pivot, scale and visibility keep their copied values.
        if (reset) {
            this.rotX = 0.0f;
            this.rotY = 0.0f;
            this.rotZ = 0.0f;
        }
    }

    /**
     * Visibility is written before rotation, pivot and scale; the offsets, mirrored and
     * childrenVisible fields are never written to the source.
     */
    public void applyToSource() {
        this.source.setVisibility(this.partVisible, this.altVisible);
        this.source.setRotationX(this.rotX);
        this.source.setRotationY(this.rotY);
        this.source.setRotationZ(this.rotZ);
        this.source.setPivotX(this.posX);
        this.source.setPivotY(this.posY);
        this.source.setPivotZ(this.posZ);
        this.source.setScaleX(this.scaleX);
        this.source.setScaleY(this.scaleY);
        this.source.setScaleZ(this.scaleZ);
        this.rotation.x = 0.0f;
        this.rotation.y = 0.0f;
        this.rotation.z = 0.0f;
    }
}

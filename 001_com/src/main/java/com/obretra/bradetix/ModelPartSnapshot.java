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
     * Copies the source's rotation, position, scale and texture offset at construction; later
     * edits to this snapshot reach the source only through applyToSource.
     */
    public ModelPartSnapshot(AngleSource angleSupplier) {
        super(angleSupplier.getName());
        this.rotation = new Vec3Float();
        rotationX = angleSupplier.getRotationX();
        rotationY = angleSupplier.getRotationY();
        rotationZ = angleSupplier.getRotationZ();
        positionX = angleSupplier.getPositionX();
        positionY = angleSupplier.getPositionY();
        positionZ = angleSupplier.getPositionZ();
        scaleX = angleSupplier.getScaleX();
        scaleY = angleSupplier.getScaleY();
        scaleZ = angleSupplier.getScaleZ();
        textureOffsetU = angleSupplier.getTextureOffsetU();
        textureOffsetV = angleSupplier.getTextureOffsetV();
        this.source = angleSupplier;
    }

    // When reset is set, the copied rotation starts at zero.
    public ModelPartSnapshot(AngleSource angleSupplier, boolean reset) {
        this(angleSupplier);
        if (reset) {
            this.rotationX = 0.0f;
            this.rotationY = 0.0f;
            this.rotationZ = 0.0f;
        }
    }

    /**
     * Writes the snapshot's rotation, position, scale and texture offset back to the source; the
     * offset, visibility and mirror fields are not written.
     */
    public void applyToSource() {
        this.source.setTextureOffset(this.textureOffsetU, this.textureOffsetV);
        this.source.setRotationX(this.rotationX);
        this.source.setRotationY(this.rotationY);
        this.source.setRotationZ(this.rotationZ);
        this.source.setPositionX(this.positionX);
        this.source.setPositionY(this.positionY);
        this.source.setPositionZ(this.positionZ);
        this.source.setScaleX(this.scaleX);
        this.source.setScaleY(this.scaleY);
        this.source.setScaleZ(this.scaleZ);
        // The separate rotation vector is cleared after each write-back, so values set on it do
        // not carry over to the next apply.
        this.rotation.x = 0.0f;
        this.rotation.y = 0.0f;
        this.rotation.z = 0.0f;
    }
}

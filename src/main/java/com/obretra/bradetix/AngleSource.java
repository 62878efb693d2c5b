package com.obretra.bradetix;

/**
 * Pose of one model part. Origin, base, sizes and name have only getters here. PoseTransforms
 * divides pivot and origin by 16 and negates pivot X.
 */
public interface AngleSource {
    float getRotationZ();

    void setRotationZ(float f);

    float getRotationY();

    void setRotationY(float f);

    float getRotationX();

    void setRotationX(float f);

    /**
     * Stored unscaled. PoseTransforms divides it by 16 and negates X, so a pivot X of 8 becomes
     * -0.5.
     */
    float getPivotX();

    void setPivotX(float f);

    float getPivotY();

    void setPivotY(float f);

    float getPivotZ();

    void setPivotZ(float f);

    float getScaleX();

    void setScaleX(float f);

    float getScaleY();

    void setScaleY(float f);

    float getScaleZ();

    void setScaleZ(float f);

    /**
     * Also divided by 16 in PoseTransforms, so 24 becomes 1.5.
     */
    float getOriginX();

    float getOriginY();

    float getOriginZ();

    boolean isVisible();

    void setVisible(boolean z);

    boolean isAltVisible();

    void setVisibility(boolean z, boolean z2);

    boolean isSelected();

    void setSelected(boolean z);

    ModelPartBase getBase();

    float getHeight();

    float getWidth();

    float getDepth();

    String getName();
}

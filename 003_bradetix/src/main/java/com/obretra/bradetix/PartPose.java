package com.obretra.bradetix;

/**
 * Pose of one model part. Pivot, texture values and name have only getters here. PoseTransforms
 * divides position and pivot by 16 and negates position X.
 */
public interface PartPose {
    float getRotationZ();

    void setRotationZ(float f);

    float getRotationY();

    void setRotationY(float f);

    float getRotationX();

    void setRotationX(float f);

    float getPositionX();

    void setPositionX(float f);

    float getPositionY();

    void setPositionY(float f);

    float getPositionZ();

    void setPositionZ(float f);

    float getScaleX();

    void setScaleX(float f);

    float getScaleY();

    void setScaleY(float f);

    float getScaleZ();

    void setScaleZ(float f);

    float getPivotX();

    float getPivotY();

    float getPivotZ();

    boolean isVisible();

    void setVisible(boolean z);

    boolean isMirrored();

    void setMirrored(boolean z, boolean z2);

    boolean isHidden();

    void setHidden(boolean z);

    PartDefinition getDefinition();

    float getTextureU();

    float getTextureV();

    float getTextureScale();

    String getName();
}

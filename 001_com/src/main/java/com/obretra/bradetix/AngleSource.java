package com.obretra.bradetix;

/**
 * A named model part's pose: position offset, rotation, scale, visibility flags, its fixed origin
 * and the snapshot of its initial pose.
 */
public interface AngleSource {
    String getName();

    ModelPartBase getBase();

    float getOriginX();

    float getOriginY();

    float getOriginZ();

    float getPivotX();

    void setPivotX(float x);

    float getPivotY();

    void setPivotY(float y);

    float getPivotZ();

    void setPivotZ(float z);

    float getRotationX();

    void setRotationX(float pitch);

    float getRotationY();

    void setRotationY(float yaw);

    float getRotationZ();

    void setRotationZ(float roll);

    float getScaleX();

    void setScaleX(float x);

    float getScaleY();

    void setScaleY(float y);

    float getScaleZ();

    void setScaleZ(float z);

    boolean isVisible();

    void setVisible(boolean visible);

    boolean isAltVisible();

    void setVisibility(boolean primary, boolean secondary);

    boolean isSelected();

    void setSelected(boolean selected);

    float getHeight();

    float getWidth();

    float getDepth();
}

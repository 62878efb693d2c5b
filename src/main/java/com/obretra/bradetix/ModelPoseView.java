/*
 * Presents one part's pose as a view over float arrays the caller supplies, not over its own
 * fields. Pivot, rotation, scale and three flags live in twelve consecutive slots of values
 * starting at offset. The origin is read from three slots of a separate array starting at
 * originIndex. Every getter and setter reads or writes those slots directly, so any other code
 * sharing the arrays sees changes at once. The constructor seeds the block from a PlaybackSettings
 * object, then builds a ModelPartSnapshot over this view, which getBase returns.
 */
package com.obretra.bradetix;

public class ModelPoseView implements AngleSource {
    /**
     * Slots within each twelve-float block are: pivot 0 to 2, rotation 3 to 5, scale 6 to 8,
     * visible 9, alt-visible 10 and selected 11. The origin constants index the separate origin
     * array, so sharing numbers 0 to 2 with the pivot constants is not a clash.
     */
    private static final int ALT_VISIBLE_INDEX = 10;
    private static final int ORIGIN_X_INDEX = 0;
    private static final int ORIGIN_Y_INDEX = 1;
    private static final int ORIGIN_Z_INDEX = 2;
    private static final int ROTATION_X_INDEX = 3;
    private static final int ROTATION_Y_INDEX = 4;
    private static final int ROTATION_Z_INDEX = 5;
    private static final int SCALE_X_INDEX = 6;
    private static final int SCALE_Y_INDEX = 7;
    private static final int SCALE_Z_INDEX = 8;
    private static final int SELECTED_INDEX = 11;
    private static final int PIVOT_X_INDEX = 0;
    private static final int PIVOT_Y_INDEX = 1;
    private static final int PIVOT_Z_INDEX = 2;
    private static final int VISIBLE_INDEX = 9;
    private final String name;
    private final float width;
    private final float height;
    private final float depth;
    private final float[] values;
    private final int offset;
    private final float[] origin;
    private final int originIndex;
    private final ModelPartBase root;

    /**
     * values needs at least offset+12 floats and origin needs at least originIndex+3, otherwise
     * the writes below or later reads throw ArrayIndexOutOfBoundsException. width, height and
     * depth come from getSpeed, getBlendTime and getStartFrame. Pivot X, Y and Z come from
     * getEndFrame, getWeight and getFadeTime.
     */
    public ModelPoseView(PlaybackSettings animation, float[] values, int offset, float[] origin, int originIndex) {
        this.name = animation.getName();
        this.width = animation.getSpeed();
        this.height = animation.getBlendTime();
        this.depth = animation.getStartFrame();
        this.values = values;
        this.offset = offset;
        this.origin = origin;
        this.originIndex = originIndex;
        setVisibility(animation.isLooping(), animation.isInterruptible());
        setPivotX(animation.getEndFrame());
        setPivotY(animation.getWeight());
        setPivotZ(animation.getFadeTime());
        // Scale starts at 1 on every axis whatever the block held before. The selected slot is
        // never written here, so it keeps its previous value.
        setScaleX(1.0f);
        setScaleY(1.0f);
        setScaleZ(1.0f);
        // The snapshot is created last, after every seeded slot has been written, so the view it
        // receives is already filled in.
        this.root = new ModelPartSnapshot(this);
    }

    @Override // com.obretra.bradetix.ModelPose
    public ModelPartBase getBase() {
        return this.root;
    }

    @Override // com.obretra.bradetix.ModelPose
    public float getOriginX() {
        // The origin is read live from the shared array on every call, so a value written there
        // elsewhere shows up on the next read.
        return this.origin[this.originIndex + ORIGIN_X_INDEX];
    }

    @Override // com.obretra.bradetix.ModelPose
    public float getOriginY() {
        return this.origin[this.originIndex + ORIGIN_Y_INDEX];
    }

    @Override // com.obretra.bradetix.ModelPose
    public float getOriginZ() {
        return this.origin[this.originIndex + ORIGIN_Z_INDEX];
    }

    /**
     * 获取名称。
     *
     * @return 名称。
     */
    @Override
    public String getName() {
        return this.name;
    }

    /**
     * 获取X轴的值。
     *
     * @return X轴的值。
     */
    @Override
    public float getPivotX() {
        return this.values[this.offset + PIVOT_X_INDEX];
    }

    @Override
    public void setPivotX(float x) {
        this.values[this.offset + PIVOT_X_INDEX] = x;
    }

    @Override
    public float getPivotY() {
        return this.values[this.offset + PIVOT_Y_INDEX];
    }

    @Override
    public void setPivotY(float y) {
        this.values[this.offset + PIVOT_Y_INDEX] = y;
    }

    @Override
    public float getPivotZ() {
        return this.values[this.offset + PIVOT_Z_INDEX];
    }

    @Override
    public void setPivotZ(float z) {
        this.values[this.offset + PIVOT_Z_INDEX] = z;
    }

    @Override
    public float getRotationX() {
        return this.values[this.offset + ROTATION_X_INDEX];
    }

    @Override
    public void setRotationX(float pitch) {
        this.values[this.offset + ROTATION_X_INDEX] = pitch;
    }

    @Override
    public float getRotationY() {
        return this.values[this.offset + ROTATION_Y_INDEX];
    }

    @Override
    public void setRotationY(float yaw) {
        this.values[this.offset + ROTATION_Y_INDEX] = yaw;
    }

    @Override
    public float getRotationZ() {
        return this.values[this.offset + ROTATION_Z_INDEX];
    }

    @Override
    public void setRotationZ(float roll) {
        this.values[this.offset + ROTATION_Z_INDEX] = roll;
    }

    @Override
    public float getScaleX() {
        return this.values[this.offset + SCALE_X_INDEX];
    }

    @Override
    public void setScaleX(float x) {
        this.values[this.offset + SCALE_X_INDEX] = x;
    }

    @Override
    public float getScaleY() {
        return this.values[this.offset + SCALE_Y_INDEX];
    }

    @Override
    public void setScaleY(float y) {
        this.values[this.offset + SCALE_Y_INDEX] = y;
    }

    @Override
    public float getScaleZ() {
        return this.values[this.offset + SCALE_Z_INDEX];
    }

    @Override
    public void setScaleZ(float z) {
        this.values[this.offset + SCALE_Z_INDEX] = z;
    }

    @Override
    public boolean isVisible() {
        // Flags are stored as floats and count as true only when the slot is exactly 1.0f. A value
        // such as 0.5f written by other code reads as false.
        return this.values[this.offset + VISIBLE_INDEX] == 1.0f;
    }

    @Override
    public void setVisible(boolean visible) {
        // Writes both flag slots with the same value, so afterwards isVisible and isAltVisible
        // agree.
        setVisibility(visible, visible);
    }

    /**
     * 获取备用可见性。
     *
     * @return 备用可见性状态。
     */
    @Override
    public boolean isAltVisible() {
        return this.values[this.offset + ALT_VISIBLE_INDEX] == 1.0f;
    }

    @Override
    public void setVisibility(boolean primary, boolean secondary) {
        this.values[this.offset + VISIBLE_INDEX] = primary ? 1.0f : 0.0f;
        this.values[this.offset + ALT_VISIBLE_INDEX] = secondary ? 1.0f : 0.0f;
    }

    @Override
    public boolean isSelected() {
        return this.values[this.offset + SELECTED_INDEX] == 1.0f;
    }

    @Override
    public void setSelected(boolean selected) {
        this.values[this.offset + SELECTED_INDEX] = selected ? 1.0f : 0.0f;
    }

    /**
     * width, height and depth were copied at construction and live outside the shared array, so
     * unlike the pivot, rotation and scale they do not track later array changes.
     */
    @Override
    public float getHeight() {
        return this.height;
    }

    @Override
    public float getWidth() {
        return this.width;
    }

    @Override
    public float getDepth() {
        return this.depth;
    }
}

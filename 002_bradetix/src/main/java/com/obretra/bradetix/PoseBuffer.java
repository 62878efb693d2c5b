/*
 * Views one model part's pose as twelve consecutive floats of a shared array starting at offset.
 * Slots 0–2 hold position, 3–5 rotation, 6–8 scale, and 9–11 the visible, mirrored and glowing
 * flags as 1.0f or 0.0f. Default positions come from a separate array at its own offset. The
 * constructor copies name and size from PoseData, writes initial position, flags and unit scale,
 * then builds a PoseAnimationTrack over this buffer. A cache object is created lazily on first
 * request.
 */
package com.obretra.bradetix;

/**
 * 动画缓冲区实现，存储和管理单个动画部分的变换数据
 * <p>
 * 包含位置、旋转、缩放以及可见性、镜像、发光等状态信息
 */
public class PoseBuffer implements ModelPartTransform {
    /**
     * Indices are relative to offset, so values needs at least offset + 12 entries, and buffers
     * sharing one array must sit 12 or more apart or their writes overlap.
     */
    private static final int X_INDEX = 0;

    private static final int Y_INDEX = 1;

    private static final int Z_INDEX = 2;

    private static final int X_ROT_INDEX = 3;

    private static final int Y_ROT_INDEX = 4;

    private static final int Z_ROT_INDEX = 5;

    private static final int X_SCALE_INDEX = 6;

    private static final int Y_SCALE_INDEX = 7;

    private static final int Z_SCALE_INDEX = 8;

    /**
     * Flag slots store booleans as 1.0f for true and 0.0f for false.
     */
    private static final int VISIBLE_INDEX = 9;

    private static final int MIRRORED_INDEX = 10;

    private static final int GLOWING_INDEX = 11;

    private static final int KIND_NONE = 0;

    private static final int KIND_FIRST = 1;

    private static final int KIND_SECOND = 2;

    private final String name;
    /**
     * Size is fixed at construction; only the pose slots live in the shared array.
     */
    private final float width;
    private final float height;
    private final float depth;
    private final float[] values;
    private final int offset;
    /**
     * Only the X, Y and Z defaults are read here, and this class never writes to this array.
     */
    private final float[] defaults;
    private final int defaultOffset;
    private final AnimationTrack handler;

    private Object cache = null;

    /**
     * 创建缓冲区实例
     *
     * @param data         动画部分数据
     * @param valueArray   动画变换数据数组
     * @param valueBase    数组起始索引
     * @param defaultArray 默认值数组
     * @param defaultBase  默认值数组起始索引
     */
    public PoseBuffer(PoseData data, float[] valueArray, int valueBase, float[] defaultArray, int defaultBase) {
        this.name = data.getName();
        this.width = data.getWidth();
        this.height = data.getHeight();
        this.depth = data.getDepth();
        this.values = valueArray;
        this.offset = valueBase;
        this.defaults = defaultArray;
        this.defaultOffset = defaultBase;
        // Rotation and glowing slots are not written here and keep whatever the array already
        // held.
        setVisibleAndMirrored(data.isVisible(), data.isMirrored());
        setX(data.getX());
        setY(data.getY());
        setZ(data.getZ());
        // Unit scale makes a new part start unscaled; a 0 left in the array would collapse it.
        setXScale(1);
        setYScale(1);
        setZScale(1);
        // The track is built last, after every slot above has been initialised.
        this.handler = new PoseAnimationTrack(this);
    }

    /**
     * 获取动画处理器
     *
     * @return 处理器实例
     */
    @Override
    public AnimationTrack getHandler() {
        return this.handler;
    }

    /**
     * 获取默认X位置
     *
     * @return 默认X坐标
     */
    @Override
    public float getDefaultX() {
        return this.defaults[this.defaultOffset + X_INDEX];
    }

    /**
     * 获取默认Y位置
     *
     * @return 默认Y坐标
     */
    @Override
    public float getDefaultY() {
        return this.defaults[this.defaultOffset + Y_INDEX];
    }

    /**
     * 获取默认Z位置
     *
     * @return 默认Z坐标
     */
    @Override
    public float getDefaultZ() {
        return this.defaults[this.defaultOffset + Z_INDEX];
    }

    /**
     * 获取部分名称
     *
     * @return 部分名称
     */
    @Override
    public String getName() {
        return this.name;
    }

    /**
     * 获取X位置变换
     *
     * @return X坐标值
     */
    @Override
    public float getX() {
        // Getters read the shared array, so writes by anything else holding the same array region
        // show up here.
        return this.values[this.offset + X_INDEX];
    }

    /**
     * 设置X位置变换
     *
     * @param value X坐标值
     */
    @Override
    public void setX(float value) {
        this.values[this.offset + X_INDEX] = value;
    }

    /**
     * 获取Y位置变换
     *
     * @return Y坐标值
     */
    @Override
    public float getY() {
        return this.values[this.offset + Y_INDEX];
    }

    /**
     * 设置Y位置变换
     *
     * @param value Y坐标值
     */
    @Override
    public void setY(float value) {
        this.values[this.offset + Y_INDEX] = value;
    }

    /**
     * 获取Z位置变换
     *
     * @return Z坐标值
     */
    @Override
    public float getZ() {
        return this.values[this.offset + Z_INDEX];
    }

    /**
     * 设置Z位置变换
     *
     * @param value Z坐标值
     */
    @Override
    public void setZ(float value) {
        this.values[this.offset + Z_INDEX] = value;
    }

    /**
     * 获取X轴旋转变换
     *
     * @return X轴旋转值
     */
    @Override
    public float getXRot() {
        return this.values[this.offset + X_ROT_INDEX];
    }

    /**
     * 设置X轴旋转变换
     *
     * @param value X轴旋转值
     */
    @Override
    public void setXRot(float value) {
        this.values[this.offset + X_ROT_INDEX] = value;
    }

    /**
     * 获取Y轴旋转变换
     *
     * @return Y轴旋转值
     */
    @Override
    public float getYRot() {
        return this.values[this.offset + Y_ROT_INDEX];
    }

    /**
     * 设置Y轴旋转变换
     *
     * @param value Y轴旋转值
     */
    @Override
    public void setYRot(float value) {
        this.values[this.offset + Y_ROT_INDEX] = value;
    }

    /**
     * 获取Z轴旋转变换
     *
     * @return Z轴旋转值
     */
    @Override
    public float getZRot() {
        return this.values[this.offset + Z_ROT_INDEX];
    }

    /**
     * 设置Z轴旋转变换
     *
     * @param value Z轴旋转值
     */
    @Override
    public void setZRot(float value) {
        this.values[this.offset + Z_ROT_INDEX] = value;
    }

    /**
     * 获取X轴缩放
     *
     * @return X轴缩放值
     */
    @Override
    public float getXScale() {
        return this.values[this.offset + X_SCALE_INDEX];
    }

    /**
     * 设置X轴缩放
     *
     * @param value X轴缩放值
     */
    @Override
    public void setXScale(float value) {
        this.values[this.offset + X_SCALE_INDEX] = value;
    }

    /**
     * 获取Y轴缩放
     *
     * @return Y轴缩放值
     */
    @Override
    public float getYScale() {
        return this.values[this.offset + Y_SCALE_INDEX];
    }

    /**
     * 设置Y轴缩放
     *
     * @param value Y轴缩放值
     */
    @Override
    public void setYScale(float value) {
        this.values[this.offset + Y_SCALE_INDEX] = value;
    }

    /**
     * 获取Z轴缩放
     *
     * @return Z轴缩放值
     */
    @Override
    public float getZScale() {
        return this.values[this.offset + Z_SCALE_INDEX];
    }

    /**
     * 设置Z轴缩放
     *
     * @param value Z轴缩放值
     */
    @Override
    public void setZScale(float value) {
        this.values[this.offset + Z_SCALE_INDEX] = value;
    }

    /**
     * 获取宽度
     *
     * @return 宽度值
     */
    @Override
    public float getWidth() {
        return this.width;
    }

    /**
     * 获取高度
     *
     * @return 高度值
     */
    @Override
    public float getHeight() {
        return this.height;
    }

    /**
     * 获取深度
     *
     * @return 深度值
     */
    @Override
    public float getDepth() {
        return this.depth;
    }

    /**
     * 获取可见状态
     *
     * @return 如果可见返回true
     */
    @Override
    public boolean isVisible() {
        // The test is exact equality, so a stored 0.5f reads as not visible.
        return this.values[this.offset + VISIBLE_INDEX] == 1.0f;
    }

    /**
     * 设置可见状态
     *
     * @param visible 可见状态
     */
    @Override
    public void setVisible(boolean visible) {
        // Both flags get the same value: setVisible(false) also clears mirrored, and
        // setVisible(true) sets it.
        setVisibleAndMirrored(visible, visible);
    }

    /**
     * 获取镜像状态
     *
     * @return 如果镜像返回true
     */
    @Override
    public boolean isMirrored() {
        return this.values[this.offset + MIRRORED_INDEX] == 1.0f;
    }

    /**
     * 设置可见和镜像状态
     *
     * @param visible  可见状态
     * @param mirrored 镜像状态
     */
    @Override
    public void setVisibleAndMirrored(boolean visible, boolean mirrored) {
        this.values[this.offset + VISIBLE_INDEX] = visible ? 1.0f : 0.0f;
        this.values[this.offset + MIRRORED_INDEX] = mirrored ? 1.0f : 0.0f;
    }

    /**
     * 获取发光状态
     *
     * @return 如果发光返回true
     */
    @Override
    public boolean isGlowing() {
        // Same exact 1.0f test as the other flags.
        return this.values[this.offset + GLOWING_INDEX] == 1.0f;
    }

    /**
     * 设置发光状态
     *
     * @param glowing 发光状态
     */
    @Override
    public void setGlowing(boolean glowing) {
        this.values[this.offset + GLOWING_INDEX] = glowing ? 1.0f : 0.0f;
    }

    /**
     * 获取或创建缓存数据
     *
     * @param <T> 缓存类型
     * @return 缓存对象
     */
    public <T> T getOrCreateCache() {
        // PoseCacheCreator runs on the first call only; later calls return the stored object.
        if (this.cache == null) {
            this.cache = PoseCacheCreator.create(this);
        }
        // The cast is unchecked: the caller chooses T, and a wrong choice fails with
        // ClassCastException where the result is used.
        return (T) this.cache;
    }
}

/*
 * Mutable pose of one model node: visibility, sneaking flag, pitch, yaw and roll angles, and
 * offset from its parent node.
 */
package com.obretra.bradetix;

public class PoseState {
    /**
     * 是否可见
     */
    public boolean visible;

    /**
     * 正在下蹲
     */
    public boolean sneaking;

    /**
     * 上下旋转的俯仰角
     */
    public float pitch;

    /**
     * 左右旋转的航向角
     */
    public float yaw;

    /**
     * 侧向旋转的滚动角
     */
    public float roll;

    /**
     * 相对父节点的偏移
     */
    public float offsetX, offsetY, offsetZ;
}

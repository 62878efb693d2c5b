/*
 * Holds a priority, position offsets, pitch, yaw and a count. copyFrom and reset change all of
 * these but leave active as it is.
 */
package com.obretra.bradetix;

/**
 * Mutable snapshot of pose offsets and rotation.
 */
class PoseSnapshot {
    boolean active = false;
    int priority = 0;

    float xOffset = 0, yOffset = 0, zOffset = 0;

    float pitch = 0, yaw = 0;
    int count = 0;

    /**
     * The target keeps its own active flag.
     */
    void copyFrom(PoseSnapshot other) {
        priority = other.priority;

        xOffset = other.xOffset;
        yOffset = other.yOffset;
        zOffset = other.zOffset;

        pitch = other.pitch;
        yaw = other.yaw;

        count = other.count;
    }

    void reset() {
        priority = 0;

        xOffset = yOffset = zOffset = 0;

        pitch = yaw = 0;

        count = 0;
    }
}

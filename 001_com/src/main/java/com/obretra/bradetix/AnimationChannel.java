/*
 * Holds a channel's keyframes in the order they were added, plus mutable playback settings; speed
 * is the only setting that is checked, so it is never stored below zero.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

public class AnimationChannel {
    private final List<Keyframe> keyframes = new ReferenceArrayList<>(32);
    public double duration;
    public boolean looping = true;
    public double blendTime = -1.0;
    public boolean paused = false;
    private double speed = 1.0;

    public void addKeyframe(Keyframe keyframe) {
        this.keyframes.add(keyframe);
    }

    public double getSpeed() {
        return this.speed;
    }

    /**
     * Negative values clamp to zero, e.g. -2.5 stores 0.0; NaN is stored as given because NaN <
     * 0.0 is false.
     */
    public void setSpeed(double value) {
        if (value < 0.0) {
            value = 0.0;
        }
        this.speed = value;
    }

    /**
     * Returns the live list, so a caller's changes alter this channel's keyframes.
     */
    public List<Keyframe> getKeyframes() {
        return this.keyframes;
    }
}

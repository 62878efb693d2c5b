/*
 * Holds mutable playback settings for a list of animation controllers: a duration, looping and
 * paused flags, a last recorded time and a speed.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

public class AnimationState {

    private final List<AnimationController> items = new ReferenceArrayList<>(41);

    public double duration;

    public boolean looping = true;

    public double lastTime = -1.0d;

    public boolean paused = false;

    private double speed = 1.0d;

    public void addItem(AnimationController item) {
        items.add(item);
    }

    public double getSpeed() {
        return this.speed;
    }

    public void setSpeed(double speed) {
        // Negative input is clamped, so -2.0 becomes 0.0 and getSpeed never returns a value below
        // zero.
        this.speed = speed < 0.0d ? 0.0d : speed;
    }

    public List<AnimationController> getItems() {
        return this.items;
    }
}

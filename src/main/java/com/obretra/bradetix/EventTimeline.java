/*
 * Holds an ordered list of animation events plus playback settings, where speed, looping, endTime
 * and reversed are public fields and scale goes through a clamping setter.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

public class EventTimeline {
    private final List<AnimationTarget> events = new ReferenceArrayList<>(32);
    public double speed;
    public boolean looping = true;
    public double endTime = -1.0;
    public boolean reversed = false;
    private double scale = 1.0;

    public void addEvent(AnimationTarget event) {
        this.events.add(event);
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        // Negative values clamp to zero, so setScale(-2.0) stores 0.0.
        this.scale = scale < 0.0 ? 0.0 : scale;
    }

    public List<AnimationTarget> getEvents() {
        // Returns the live list, so changes made by callers alter this timeline.
        return this.events;
    }
}

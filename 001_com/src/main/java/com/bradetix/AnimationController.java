/*
 * Holds the playback state of one animation: a list of listeners, public progress, enabled,
 * duration and finished fields, and a speed scale that is clamped on write.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

public class AnimationController
{
    private final List<AnimationListener> listeners = new ReferenceArrayList<>(32);

    public double progress;
    public boolean enabled = true;
    public double duration = -1D;
    public boolean finished = false;
    private double speedScale = 1D;

    public void addListener(AnimationListener listener)
    {
        this.listeners.add(listener);
    }

    public double getSpeedScale() {
        return this.speedScale;
    }
    public void setSpeedScale(double speed)
    {
        // Negative speeds are stored as 0.0, so -2.5 becomes 0.0. NaN fails the comparison and is
        // stored as given.
        this.speedScale = speed < 0.0 ? 0.0 : speed;
    }

    public List<AnimationListener> getListeners()
    {
        return this.listeners;
    }
}

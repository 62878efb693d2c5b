package com.obretra.bradetix;

/**
 * Paces updates to a frame rate: advance reports whether at least one frame interval has passed
 * since the last update it reported.
 */
public class TickTimer {
    private final float interval;

    private float lastTime = -1.0f;

    public TickTimer(int framesPerSecond) {
        this.interval = 1.0f / framesPerSecond;
    }

    public boolean advance(float time) {
        // The first call, and any call after the clock went backwards, counts as a new frame.
        if (this.lastTime < 0.0f || time < this.lastTime || time - this.lastTime >= this.interval) {
            this.lastTime = time;
            return true;
        }
        return false;
    }
}

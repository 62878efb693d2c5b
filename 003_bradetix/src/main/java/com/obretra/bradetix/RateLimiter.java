package com.obretra.bradetix;

public class RateLimiter {
    private final float interval;
    private float accumulator;
    private float lastTime;

    public RateLimiter(int rate) {
        interval = 1.0f / rate;
        // Starting full makes the first update return true immediately.
        accumulator = interval;
        lastTime = 0.0f;
    }

    // Returns true once at least one interval has passed; surplus whole intervals are dropped.
    public boolean update(float time) {
        accumulator += time - lastTime;
        lastTime = time;
        if (accumulator < interval) {
            return false;
        }
        do {
            accumulator -= interval;
        } while (accumulator >= interval);
        // One tick fires at most once per call however many intervals passed; the remainder stays
        // below interval, so a long stall does not cause a burst of ticks.
        return true;
    }
}

/*
 * Immutable bundle of one animation's playback settings: a name, looping, hold-last-frame and
 * reversed flags, start and end times, speed, blend-in and blend-out times, and a weight. The
 * constructor writes each value once into a final field, and the getters only read them back, so
 * an instance never changes after construction.
 */
package com.obretra.bradetix;

public class AnimationParameters {
    private final String name;

    private final boolean looping;

    private final boolean holdLastFrame;

    private final boolean reversed;

    private final float startTime;

    private final float endTime;

    private final float speed;

    private final float blendInTime;

    private final float blendOutTime;

    private final float weight;

    /**
     * Arguments are stored exactly as given: nothing checks that startTime precedes endTime, that
     * speed or weight is positive, or that name is non-null, so callers must keep those ranges
     * themselves.
     */
    public AnimationParameters(
        String name,
        boolean looping,
        boolean holdLastFrame,
        boolean reversed,
        float startTime,
        float endTime,
        float speed,
        float blendInTime,
        float blendOutTime,
        float weight
    ) {
        this.name = name;
        this.looping = looping;
        this.holdLastFrame = holdLastFrame;
        this.reversed = reversed;
        this.startTime = startTime;
        this.endTime = endTime;
        this.speed = speed;
        this.blendInTime = blendInTime;
        this.blendOutTime = blendOutTime;
        this.weight = weight;
    }

    public String getName() {
        return name;
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean isHoldLastFrame() {
        return holdLastFrame;
    }

    public boolean isReversed() {
        return reversed;
    }

    public float getStartTime() {
        return startTime;
    }

    public float getEndTime() {
        return endTime;
    }

    public float getSpeed() {
        return speed;
    }

    public float getBlendInTime() {
        return blendInTime;
    }

    public float getBlendOutTime() {
        return blendOutTime;
    }

    public float getWeight() {
        return weight;
    }
}

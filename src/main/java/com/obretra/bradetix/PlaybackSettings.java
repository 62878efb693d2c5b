/*
 * Immutable bundle of one animation's playback options. The constructor fixes every field, and
 * each has a plain getter, so an instance can be shared without its values changing.
 */
package com.obretra.bradetix;

public class PlaybackSettings {
    private final String name;
    private final boolean looping;
    private final boolean reversed;
    private final boolean interruptible;
    private final float speed;
    private final float blendTime;
    private final float startFrame;
    private final float endFrame;
    private final float weight;
    private final float fadeTime;
    
    /**
     * Arguments are stored exactly as given with no checks. A null name, a negative speed, or an
     * endFrame below startFrame is kept and returned unchanged by the getters. The three booleans
     * and six floats are positional, so callers must pass them in this exact order.
     */
    public PlaybackSettings(String name, boolean looping, boolean reversed, boolean interruptible, float speed, float blendTime, float startFrame, float endFrame, float weight, float fadeTime) {
        this.name = name;
        this.looping = looping;
        this.reversed = reversed;
        this.interruptible = interruptible;
        this.speed = speed;
        this.blendTime = blendTime;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.weight = weight;
        this.fadeTime = fadeTime;
    }
    
    public String getName() {
        return name;
    }
    
    public boolean isLooping() {
        return looping;
    }
    
    public boolean isReversed() {
        return reversed;
    }
    
    public boolean isInterruptible() {
        return interruptible;
    }
    
    public float getSpeed() {
        return speed;
    }
    
    public float getBlendTime() {
        return blendTime;
    }
    
    public float getStartFrame() {
        return startFrame;
    }
    
    public float getEndFrame() {
        return endFrame;
    }
    
    public float getWeight() {
        return weight;
    }
    
    public float getFadeTime() {
        return fadeTime;
    }
}

package com.obretra.bradetix;

/**
 * The playback state a keyframe step belongs to. A step hands it to the entity context before it
 * is evaluated, and the context returns it as its parent.
 */
public interface Easing {
    /**
     * Seconds into the animation playing now.
     */
    double getTime();

    /**
     * True only when every animation has finished; isAnyAnimationFinished needs just one.
     */
    boolean isAllAnimationsFinished();

    boolean isAnyAnimationFinished();
}

/*
 * Describes whether an animation repeats, with a fixed set of play modes implementing it.
 */
package com.obretra.bradetix;

public interface AnimationLoopType {
    boolean isLooping();

    enum PlayMode implements AnimationLoopType {
        LOOP(true),
        PLAY_ONCE,
        HOLD_ON_LAST_FRAME;

        private final boolean looping;

        PlayMode(boolean looping) { this.looping = looping; }
        /**
         * Modes declared without an argument, PLAY_ONCE and HOLD_ON_LAST_FRAME, therefore report
         * not looping.
         */
        PlayMode() { this(false); }

        @Override
        public boolean isLooping() { return looping; }
    }
}

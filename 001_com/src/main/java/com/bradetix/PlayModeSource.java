/*
 * Reports whether playback repeats: LOOP passes true, while PLAY_ONCE and HOLD_ON_LAST_FRAME use
 * the no-argument constructor, which passes false.
 */
package com.bradetix;

public interface PlayModeSource {
    boolean isLooping();

    enum PlayMode implements PlayModeSource {
        LOOP(true),
        PLAY_ONCE,
        HOLD_ON_LAST_FRAME;

        private final boolean looping;

        PlayMode(boolean repeat) {
            this.looping = repeat;
        }

        PlayMode() {
            this(false);
        }

        @Override
        public boolean isLooping() {
            return this.looping;
        }
    }
}

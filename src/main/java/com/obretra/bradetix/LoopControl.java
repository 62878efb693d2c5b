/*
 * Reports whether playback repeats. Of PlayMode's three modes only LOOP reports true; PLAY_ONCE
 * and HOLD_ON_LAST_FRAME both report non-looping.
 */
package com.obretra.bradetix;

public interface LoopControl {

    boolean isLooping();

    enum PlayMode implements LoopControl {
        LOOP(true),
        PLAY_ONCE(false),
        HOLD_ON_LAST_FRAME(false);

        private final boolean looping;

        PlayMode(boolean looping) {
            this.looping = looping;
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

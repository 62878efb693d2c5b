/*
 * Reports whether a play mode repeats; of the three PlayMode constants only LOOP is looping.
 */
package com.obretra.bradetix;

public interface LoopableMode {
    boolean isLooping();

    enum PlayMode implements LoopableMode {
        LOOP(true),
        PLAY_ONCE,
        HOLD_ON_LAST_FRAME;

        private final boolean looping;

        PlayMode(boolean looping) {
            this.looping = looping;
        }

        /**
         * PLAY_ONCE and HOLD_ON_LAST_FRAME take no argument, go through here and become
         * non-looping.
         */
        PlayMode() {
            this(false);
        }

        @Override
        public boolean isLooping() {
            return looping;
        }
    }
}

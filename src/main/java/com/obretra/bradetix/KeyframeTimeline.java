/*
 * Plays a list of timed listener groups in order, keeping a cursor into the list. advanceTo fires
 * each group whose time has been reached, fireRemaining flushes all the rest, and rewind restarts
 * playback from the first group.
 */
package com.obretra.bradetix;

import java.util.List;

public class KeyframeTimeline {
    private final List<TimedEvent<AnimationListener[]>> keyframes;

    private int cursor = 0;

    public KeyframeTimeline(List<TimedEvent<AnimationListener[]>> frames) {
        this.keyframes = frames;
    }

    private void fireEvents(ActionContext<?> context, AnimationListener[] listeners) {
        for (AnimationListener listener : listeners) {
            listener.evaluateObject(context);
        }
    }

    /**
     * Relies on the list being sorted by time and stops at the first later event; for example,
     * with events at 0.5 and 1.0 and a time of 0.7, only the first fires.
     */
    public void advanceTo(ActionContext<?> context, double time) {
        while (!isFinished()) {
            TimedEvent<AnimationListener[]> event = this.keyframes.get(this.cursor);
            if (event.getTime() > time) {
                return;
            }
            fireEvents(context, event.getValue());
            this.cursor++;
        }
    }

    public void fireRemaining(ActionContext<?> context) {
        for (int i = this.cursor; i < this.keyframes.size(); i++) {
            fireEvents(context, this.keyframes.get(i).getValue());
        }
        this.cursor = this.keyframes.size();
    }

    public boolean isFinished() {
        return this.cursor >= this.keyframes.size();
    }

    public void rewind() {
        this.cursor = 0;
    }
}

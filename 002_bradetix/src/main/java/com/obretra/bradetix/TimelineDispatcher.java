/*
 * Replays timed action lists against an animation state in list order, with a cursor that marks
 * how far the list has been played. dispatchUntil stops at the first event later than the given
 * time, so the list must be sorted by time. dispatchAll plays everything left, and reset rewinds
 * the cursor so the list can be played again.
 */
package com.obretra.bradetix;

import java.util.List;

public class TimelineDispatcher {
    private final List<TimedEvent<MolangExpression[]>> timeline;
    private int cursor = 0;

    public TimelineDispatcher(List<TimedEvent<MolangExpression[]>> timeline) {
        this.timeline = timeline;
    }

    private void dispatchTo(final AnimationState<?> state, final MolangExpression[] actions) {
        for (final MolangExpression action : actions) {
            action.apply(state);
        }
    }

    public void dispatchUntil(final AnimationState<?> state, final double time) {
        while (!this.isFinished()) {
            final TimedEvent<MolangExpression[]> event = this.timeline.get(this.cursor);
            // Events exactly at the given time still run; the cursor moves only after an event's
            // actions are applied.
            if (event.getTime() > time) {
                break;
            }
            dispatchTo(state, event.getActions());
            ++this.cursor;
        }
    }

    public void dispatchAll(final AnimationState<?> state) {
        for (int i = this.cursor; i < this.timeline.size(); ++i) {
            dispatchTo(state, this.timeline.get(i).getActions());
        }
        this.cursor = this.timeline.size();
    }

    public boolean isFinished() {
        return this.cursor >= this.timeline.size();
    }

    public void reset() {
        this.cursor = 0;
    }
}

/*
 * Fires groups of timed actions in list order as time advances, with a cursor marking the first
 * unfired entry. advanceTo and fireAll only move the cursor forward, and reset rewinds it so that
 * every entry can fire again.
 */
package com.bradetix;

import java.util.List;

public class TimedEventQueue {
    private final List<TimedEntry<TimedAction[]>> events;
    private int cursor = 0;

    public TimedEventQueue(List<TimedEntry<TimedAction[]>> events) {
        this.events = events;
    }

    private void fireEvents(ActionEvent<?> e, TimedAction[] actions) {
        for (TimedAction action : actions) {
            action.fire(e);
        }
    }

    public void advanceTo(ActionEvent<?> e, double time) {
        while (!isFinished()) {
            TimedEntry<TimedAction[]> event = events.get(cursor);
            // Stops at the first entry later than time, so entries must be sorted; with times 1,
            // 3, 2 and time 2, only the first fires.
            if (event.getTime() > time) break;
            fireEvents(e, event.getActions());
            cursor++;
        }
    }

    public void fireAll(ActionEvent<?> e) {
        for (int i = cursor; i < events.size(); i++) {
            fireEvents(e, events.get(i).getActions());
        }
        cursor = events.size();
    }

    public boolean isFinished() {
        return cursor >= events.size();
    }

    public void reset() {
        cursor = 0;
    }
}

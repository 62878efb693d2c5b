/*
 * Dispatches time-stamped groups of event bindings to a model target in list order, with a cursor
 * marking the next undelivered entry. advanceTo fires entries up to the given time and stops at
 * the first later one, so the list must be in ascending time order. flushRemaining fires the rest,
 * and reset rewinds for a replay.
 */
package com.obretra.bradetix;

import java.util.List;

public class TimedEventQueue {
    private final List<TimedEntry<EventBinding[]>> entries;

    // Index of the next entry to dispatch.
    private int cursor = 0;

    public TimedEventQueue(List<TimedEntry<EventBinding[]>> list) {
        this.entries = list;
    }

    private void dispatchAll(ModelTarget<?> target, EventBinding[] bindings) {
        EventBinding[] bindingArray = bindings;
        for (EventBinding binding : bindingArray) {
            binding.dispatch(target);
        }
    }

    public void advanceTo(ModelTarget<?> target, double time) {
        while (!isFinished()) {
            TimedEntry<EventBinding[]> entry = this.entries.get(cursor);
            // An entry whose time equals the given time is dispatched.
            if (entry.getTime() > time) return;
            dispatchAll(target, entry.getBindings());
            cursor++;
        }
    }

    public void flushRemaining(ModelTarget<?> target) {
        for (int i = cursor; i < this.entries.size(); i++) {
            dispatchAll(target, this.entries.get(i).getBindings());
        }
        cursor = this.entries.size();
    }

    public boolean isFinished() {
        return cursor >= this.entries.size();
    }

    public void reset() {
        cursor = 0;
    }
}

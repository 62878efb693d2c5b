package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

public class AnimationBuilder {
    /**
     * Entries keep insertion order, and getEntries hands out this same list, so changes by callers
     * show up here.
     */
    private final List<AnimationEntry> entries = new ObjectArrayList();

    public AnimationBuilder add(String str, LoopMode loopMode) {
        this.entries.add(new AnimationEntry(str, loopMode));
        return this;
    }

    public AnimationBuilder add(String str) {
        // Stores a null loop mode, so anything reading getEntries must allow for a null mode.
        this.entries.add(new AnimationEntry(str, null));
        return this;
    }

    public AnimationBuilder addTimes(String str, int times) {
        // The assert only runs with assertions enabled. Without them, zero or a negative count
        // adds nothing.
        assert times > 0;
        for (int i = 0; i < times; i++) {
            add(str, LoopMode.DefaultMode.PLAY_ONCE);
        }
        return this;
    }

    public AnimationBuilder addPlayOnce(String str) {
        return add(str, LoopMode.DefaultMode.PLAY_ONCE);
    }

    public AnimationBuilder addLoop(String str) {
        return add(str, LoopMode.DefaultMode.LOOP);
    }

    public AnimationBuilder addHoldOnLastFrame(String str) {
        return add(str, LoopMode.DefaultMode.HOLD_ON_LAST_FRAME);
    }

    public AnimationBuilder clear() {
        this.entries.clear();
        return this;
    }

    public List<AnimationEntry> getEntries() {
        return this.entries;
    }
}

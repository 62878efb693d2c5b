/*
 * Collects an ordered list of animation names with play modes as a fluent builder; every method
 * returns this so calls chain, and getEntries exposes the live list.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

public class ModelPart {
    private final List<CacheKey> entries = new ObjectArrayList();

    public ModelPart add(String str, LoopControl loopMode) {
        this.entries.add(new CacheKey(str, loopMode));
        return this;
    }

    public ModelPart add(String str) {
        // A name added without a mode is stored with a null play mode.
        this.entries.add(new CacheKey(str, null));
        return this;
    }

    public ModelPart addTimes(String str, int times) {
        // The assert only runs with assertions on; otherwise zero or negative times adds nothing.
        assert times > 0;
        for (int i = 0; i < times; i++) {
            add(str, LoopControl.PlayMode.PLAY_ONCE);
        }
        return this;
    }

    public ModelPart addPlayOnce(String str) {
        return add(str, LoopControl.PlayMode.PLAY_ONCE);
    }

    public ModelPart addLoop(String str) {
        return add(str, LoopControl.PlayMode.LOOP);
    }

    public ModelPart addHoldOnLastFrame(String str) {
        return add(str, LoopControl.PlayMode.HOLD_ON_LAST_FRAME);
    }

    public ModelPart clear() {
        this.entries.clear();
        return this;
    }

    public List<CacheKey> getEntries() {
        return this.entries;
    }
}

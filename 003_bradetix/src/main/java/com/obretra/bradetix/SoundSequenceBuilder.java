/*
 * Collects SoundEntry values in insertion order through chainable calls that each return this
 * builder; playOnce, loop and holdOnLastFrame add one entry with a fixed SoundMode.Type, and clear
 * empties the list that getEntries exposes.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

public class SoundSequenceBuilder {
    private final List<SoundEntry> entries = new ObjectArrayList<>();

    public SoundSequenceBuilder addAnimation(String sound, SoundMode selection) {
        this.entries.add(new SoundEntry(sound, selection));
        return this;
    }

    public SoundSequenceBuilder addDefault(String sound) {
        // A default entry carries a null mode instead of a SoundMode.
        this.entries.add(new SoundEntry(sound, null));
        return this;
    }

    /**
     * The count check is only an assert, so with assertions off a count of zero or less adds
     * nothing; a count of 3 adds three PLAY_ONCE entries.
     */
    public SoundSequenceBuilder addRepeated(String animation, int count) {
        assert count > 0;
        for (int i = 0; i < count; i++) {
            addAnimation(animation, SoundMode.Type.PLAY_ONCE);
        }
        return this;
    }

    public SoundSequenceBuilder playOnce(String animation) {
        return addAnimation(animation, SoundMode.Type.PLAY_ONCE);
    }

    public SoundSequenceBuilder loop(String animation) {
        return addAnimation(animation, SoundMode.Type.LOOP);
    }

    public SoundSequenceBuilder holdOnLastFrame(String animation) {
        return addAnimation(animation, SoundMode.Type.HOLD_ON_LAST_FRAME);
    }

    public SoundSequenceBuilder clear() {
        this.entries.clear();
        return this;
    }

    /**
     * Returns the internal list itself, so later add or clear calls change what the caller holds.
     */
    public List<SoundEntry> getEntries() {
        return entries;
    }
}

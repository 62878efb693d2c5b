/*
 * Plays a list of named sounds for an animatable as playback time advances, using a cursor that
 * moves only forward until reset. playUntil starts each entry whose time is at or before the given
 * time. With skip set, it steps past those entries without playing them. reset stops every sound
 * started since the last reset and rewinds to the first entry.
 */
package com.obretra.bradetix;

import java.util.LinkedList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundQueue {
    private final List<TimedEntry<String>> entries;
    private List<ActiveSound> sounds;
    private int cursor = 0;

    public SoundQueue(List<TimedEntry<String>> list) {
        entries = list;
        sounds = new LinkedList<>();
    }

    public void playUntil(AnimatableObject<?> animatable, double time, boolean skip) {
        while (!isFinished()) {
            TimedEntry timedEntry = entries.get(cursor);
            // Entries must be in ascending time order: the first entry later than the given time
            // ends the call, even if entries after it are earlier.
            if (timedEntry.getTime() > time) {
                return;
            }
            // Advanced before playing, so each entry is started at most once per pass.
            cursor++;
            if (skip) {
                continue;
            } else {
                EventSound activeSound;
                String str = (String) timedEntry.getValue();
                // Names containing a namespace refer to registered sound events
                if (str.contains(":")) {
                    EventSound eventSound = new EventSound(SoundEvent.createVariableRangeEvent(ResourceLocation.parse(str)), animatable.getSoundSource());
                    sounds.add(eventSound);
                    activeSound = eventSound;
                } else {
                    // Names without a namespace are handed to a location sound on the default
                    // channel.
                    LocationSound locationSound = new LocationSound(SoundChannel.DEFAULT, str, animatable.getSoundSource());
                    sounds.add(locationSound);
                    activeSound = locationSound;
                }
                // Playback runs as a task on the client's main executor instead of directly in
                // this call.
                Minecraft.getInstance().execute(() -> {
                    Minecraft.getInstance().getSoundManager().play(activeSound);
                });
            }
        }
    }

    public void reset() {
        cursor = 0;
        if (!sounds.isEmpty()) {
            sounds.forEach((sound) -> {
                sound.stop();
            });
            // A new list replaces the old one, so sounds already stopped are not stopped again.
            sounds = new LinkedList();
        }
    }

    public boolean isFinished() {
        return cursor >= entries.size();
    }
}

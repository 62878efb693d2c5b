/*
 * Fires an animation's timed sound events as playback time advances. The cursor points at the next
 * unplayed event, and playDue plays every event up to the given time, so entries must be in
 * ascending time order. Each started instance is kept so that reset can stop them all and rewind,
 * letting the events play again.
 */
package com.obretra.bradetix;

import java.util.LinkedList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;

public class SoundQueue {
    private final List<TimedEvent<String>> entries;
    private List<EntityFollowSound> played;
    private int cursor = 0;

    public SoundQueue(List<TimedEvent<String>> list) {
        this.entries = list;
        this.played = new LinkedList<>();
    }

    public void playDue(EntityAnimator<?> animator, double time) {
        while (!isFinished()) {
            TimedEvent<String> event = this.entries.get(this.cursor);
            // An event at exactly the given time still plays; with events at 0.5 and 1.0 and time
            // 0.7, only the first plays and the cursor stops at index 1.
            if (event.getTime() > time) {
                return;
            }
            String value = event.getValue();
            // Values containing a namespace are registered sounds; others are keys into the model's own sounds
            if (value.contains(":")) {
                class_3414 sound = class_3414.method_47908(class_2960.method_60654(value));
                EntityFollowSound instance = new EntityFollowSound(sound, animator.getEntity());
                this.played.add(instance);
                class_310.method_1551().method_1483().method_4873(instance);
            } else {
                CachedSoundInstance cachedInstance = new CachedSoundInstance(ServerTickHandler.CUSTOM_SOUND, value, animator.getEntity());
                this.played.add(cachedInstance);
                class_310.method_1551().method_1483().method_4873(cachedInstance);
            }
            this.cursor++;
        }
    }

    public void reset() {
        this.cursor = 0;
        if (!this.played.isEmpty()) {
            // Only instances started since the last reset are stopped.
            this.played.forEach((v0) -> { v0.stop(); });
            this.played = new LinkedList<>();
        }
    }

    public boolean isFinished() {
        return this.cursor >= this.entries.size();
    }
}

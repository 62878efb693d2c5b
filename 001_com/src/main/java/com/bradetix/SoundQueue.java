/*
 * Fires timed sound cues as a timeline advances. tick starts a sound for every entry whose time
 * has been reached and advances a cursor, so each entry plays once. It keeps the started instances
 * so reset can stop them and rewind for a replay.
 */
package com.bradetix;

import java.util.LinkedList;
import java.util.List;

import lombok.val;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;

public class SoundQueue {

  private final List<TimedEntry<String>> entries;
  private int cursor = 0;
  private List<SoundInstance> playing;

  public SoundQueue(List<TimedEntry<String>> entries) {
    this.entries = entries;
    playing = new LinkedList<>();
  }

  public void tick(Timeline<?> timeline, double time) {
    while (!isFinished()) {
      val switchKey = entries.get(cursor);
      // Entries are read in list order, so they must be sorted by time; with times 0.5, 1.0 and
      // 2.0 and time 1.2, two sounds start and the cursor stops at 2.
      if (switchKey.getTime() > time) {
        break;
      }
      val soundId = switchKey.getValue();
      // Namespaced ids are played as registered sound events, others as model-local sounds
      if (soundId.contains(":")) {
        val id = new class_2960(soundId);
        val soundEvent = new class_3414(id);
        val soundInstance = new EntitySoundInstance(soundEvent, timeline.getEntity());
        playing.add(soundInstance);
        class_310.method_1551().method_1483().method_4873(soundInstance);
      } else {
        val soundInstance = new ClientSound(ServerTickHandler.INSTANCE, soundId, timeline.getEntity());
        playing.add(soundInstance);
        class_310.method_1551().method_1483().method_4873(soundInstance);
      }
      cursor++;
    }
  }

  public void reset() {
    cursor = 0;
    if (!playing.isEmpty()) {
      playing.forEach(SoundInstance::stop);
      playing = new LinkedList<>();
    }
  }

  public boolean isFinished() {
    return cursor >= entries.size();
  }

}

/*
 * Holds float values keyed by registry ids and queues changed values by name in a pending
 * RoamingData snapshot. put always stores the value, but queues it only if it changed, its name
 * has at most 16 characters, it is among the first 16 distinct names, and the snapshot version
 * equals the store version. takeSnapshot hands out the pending snapshot and starts an empty one.
 * load switches versions and clears values when the version changes.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatMap;
import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import org.jetbrains.annotations.Nullable;

public class RoamingStore implements RoamingView {

  private static final int MAX_KEY_LENGTH = 16;

  private static final int MAX_KEY_COUNT = 16;

  private final Int2FloatOpenHashMap values = new Int2FloatOpenHashMap();

  private final ObjectOpenHashSet<String> names = new ObjectOpenHashSet();

  private int version;

  private volatile RoamingData snapshot;

  private volatile boolean dirty;

  public RoamingStore() {
    this.dirty = false;
    this.snapshot = new RoamingData(this.version);
  }

  @Override
  public Object get(int id) {
    // An id that was never put reads as the map's default return value, 0.
    return Float.valueOf(this.values.get(id));
  }

  @Override
  public void put(int id, Object value) {
    float floatValue = ValueConverter.asFloat(value);
    // The map's put returns the previous value, or 0 when absent, so writing 0 to a new id counts
    // as unchanged and is never queued.
    if (floatValue == this.values.put(id, floatValue))
      return;
    String name = StringIdRegistry.getName(id);
    if (name.length() > MAX_KEY_LENGTH)
      return;
    // Once 16 distinct names exist, every new name is stored but not synced.
    if (!this.names.contains(name) && this.names.size() >= MAX_KEY_COUNT)
      return;
    this.names.add(name);
    // During load with a new version, the snapshot still has the old version, so loaded entries
    // are stored but not queued.
    if (this.snapshot.version == this.version) {
      this.snapshot.values.put(name, Float.valueOf(floatValue));
      this.dirty = true;
    }
  }

  @Override
  public RoamingView copy() {
    RoamingMap copy = new RoamingMap(true);
    for (Int2FloatMap.Entry entry : (Iterable<Int2FloatMap.Entry>)this.values.int2FloatEntrySet())
      copy.put(entry.getIntKey(), Float.valueOf(entry.getFloatValue()));
    return copy;
  }

  public int getVersion() {
    return this.version;
  }

  public void load(int newVersion, @Nullable Object2FloatOpenHashMap<String> data) {
    // With the same version, existing values stay and data is merged into them.
    if (this.snapshot.version != newVersion) {
      this.values.clear();
      this.names.clear();
    }
    this.version = newVersion;
    if (data != null)
      for (Object2FloatMap.Entry<String> entry : (Iterable<Object2FloatMap.Entry<String>>)data.object2FloatEntrySet())
        put(StringIdRegistry.getOrCreateId(entry.getKey()), Float.valueOf(entry.getFloatValue()));
    // Replaces the old-version snapshot with an empty one at the new version and leaves dirty
    // false.
    if (this.snapshot.version != newVersion)
      takeSnapshot();
  }

  public boolean isDirty() {
    return this.dirty;
  }

  public RoamingData takeSnapshot() {
    RoamingData previous = this.snapshot;
    this.snapshot = new RoamingData(this.version);
    this.dirty = false;
    return previous;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("roaming{");
    boolean first = true;
    for (Int2FloatMap.Entry entry : (Iterable<Int2FloatMap.Entry>)this.values.int2FloatEntrySet()) {
      if (!first)
        builder.append(", ");
      first = false;
      builder.append(String.format("%s=%s", new Object[] { StringIdRegistry.getName(entry.getIntKey()), Float.valueOf(entry.getFloatValue()) }));
    }
    builder.append("}");
    return builder.toString();
  }
}

/*
 * Keeps float values under integer keys derived from names, and also records each changed value by
 * name into the current ValueStore so changes can be collected in batches. takeSnapshot returns
 * the collected store and starts an empty one tagged with the current version. load switches
 * version, clearing all values when the store's slot differs, and then replays the given map
 * through put. Changes to names longer than 32 characters, or made once more than 64 distinct
 * names have been seen, are kept in the values but not recorded.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatMap;
import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import java.util.Iterator;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class RoamingValues implements Vector3Like {
    private static final int MAX_KEYS = 64;
    private static final int MAX_NAME_LENGTH = 32;
    private final Int2FloatOpenHashMap values = new Int2FloatOpenHashMap();
    private final ObjectOpenHashSet<String> names = new ObjectOpenHashSet<>();

    private int version;
    /**
     * Replaced by takeSnapshot; the previous store goes to the caller.
     */
    private volatile ValueStore current;
    private volatile boolean dirty = false;

    public RoamingValues() {
        current = new ValueStore(version);
    }

    @Override // com.obretra.bradetix.Vector3Like
    public Object get(int i) {
        // The float is boxed, and an absent key reads as 0.
        return values.get(i);
    }

    @Override // com.obretra.bradetix.Vector3Like
    public void put(int i, Object obj) {
        float f = ValueConverter.toFloat(obj);
        // The map returns the previous value, so an equal value records nothing; putting 0.5 over
        // 0.5 returns here, as does 0 on a new key, because an absent key reports the default 0.
        if (f == values.put(i, f)) {
            return;
        }
        String name = KeyHasher.toName(i);
        if (name.length() > MAX_NAME_LENGTH) {
            return;
        }
        names.add(name);
        // The name is added before this check, so the set can still grow past 64.
        if (names.size() > MAX_KEYS) {
            return;
        }
        // Changes are recorded only while the store belongs to the current version.
        if (current.slot == version) {
            current.values.put(name, f);
            dirty = true;
        }
    }

    @Override // com.obretra.bradetix.Vector3Like
    public Vector3Like copy() {
        // Each entry is copied through the snapshot's own put, keeping the integer keys.
        RoamingSnapshot roamingSnapshot = new RoamingSnapshot(true);
        Iterator it = values.int2FloatEntrySet().iterator();
        while (it.hasNext()) {
            Int2FloatMap.Entry entry = (Int2FloatMap.Entry) it.next();
            roamingSnapshot.put(entry.getIntKey(), Float.valueOf(entry.getFloatValue()));
        }
        return roamingSnapshot;
    }

    public int getVersion() {
        return version;
    }

    public void load(int i, @Nullable Object2FloatOpenHashMap<String> object2FloatOpenHashMap) {
        if (current.slot != i) {
            values.clear();
            names.clear();
        }

        // Set before the replay, so put compares the store's slot with the new version.
        version = i;
        if (object2FloatOpenHashMap != null) {
            Iterator it = object2FloatOpenHashMap.object2FloatEntrySet().iterator();
            while (it.hasNext()) {
                Object2FloatMap.Entry entry = (Object2FloatMap.Entry) it.next();
                put(KeyHasher.toKey((String) entry.getKey()), Float.valueOf(entry.getFloatValue()));
            }
        }
        // On a version switch the replayed values were not recorded, since the store's slot was
        // the old one. The fresh store starts clean, and the returned snapshot is discarded. When
        // the slot already matches, the replayed changes stay recorded and mark the store dirty.
        if (current.slot != i) {
            takeSnapshot();
        }
    }

    public boolean isDirty() {
        return dirty;
    }

    public ValueStore takeSnapshot() {
        ValueStore valueStore = current;
        current = new ValueStore(version);
        dirty = false;
        return valueStore;
    }

    public Set<String> getNames() {
        return names;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("roaming{");
        boolean first = true;
        Iterator it = values.int2FloatEntrySet().iterator();
        while (it.hasNext()) {
            Int2FloatMap.Entry entry = (Int2FloatMap.Entry) it.next();
            if (!first) {
                sb.append(", ");
            }
            first = false;
            sb.append(String.format("%s=%s", KeyHasher.toName(entry.getIntKey()), Float.valueOf(entry.getFloatValue())));
        }
        sb.append("}");
        return sb.toString();
    }
}

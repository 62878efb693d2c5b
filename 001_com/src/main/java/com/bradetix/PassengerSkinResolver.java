/*
 * Maps the first passenger on a player to a string key. It uses entries registered with a
 * "passenger$" prefix, which name exact entity-type ids, or a "passenger#" prefix, which name
 * entity-type tags. An exact id match takes priority over a tag match. When nothing matches, the
 * empty string is returned.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3483;
import net.minecraft.class_3494;

public class PassengerSkinResolver
{

    private static final String EMPTY = "";

    private final ObjectOpenHashSet<class_2960> passengerModels = new ObjectOpenHashSet<>();
    private final ReferenceArrayList<class_2960> passengerTags = new ReferenceArrayList<>();

    private final String modelPrefix;
    private final String tagPrefix;

    public PassengerSkinResolver()
    {
        this.modelPrefix = "passenger$";
        this.tagPrefix = "passenger#";
    }

    public void addEntry(String entryKey)
    {
        // Both prefixes are 10 characters, so one substring strips either one. For example,
        // "passenger#minecraft:foo" gives "minecraft:foo".
        int keyLength = this.modelPrefix.length();
        // A key that is only a prefix, or shorter, leaves no id and is ignored.
        if (entryKey.length() <= keyLength) return;
        String id = entryKey.substring(keyLength);
        if (entryKey.startsWith(this.modelPrefix) && class_2960.method_20207(id))
            this.passengerModels.add(new class_2960(id));
        if (entryKey.startsWith(this.tagPrefix) && class_2960.method_20207(id))
        {
            class_2960 tagId = new class_2960(id);
            // Tags missing from the current entity-type tag collection are dropped when the entry
            // is added.
            if (class_3483.method_15082().method_30210(tagId) == null) return;
            this.passengerTags.add(tagId);
        }
    }
    public String resolvePassengerKey(class_1657 player)
    {
        List<class_1297> passengerList = player.method_5685();
        // Only the first passenger is considered, and it must pass the method_5805 check.
        if (passengerList.isEmpty() || !passengerList.get(0).method_5805()) return EMPTY;
        String key = this.getModelKey(passengerList.get(0));
        if (key.isEmpty()) return this.getTagKey(passengerList.get(0));
        else return key;
    }

    private String getModelKey(class_1297 entity)
    {
        if (this.passengerModels.isEmpty()) return EMPTY;
        // Looks up the registry id of the entity's type so it can be compared with the stored ids.
        class_2960 id = class_2378.field_11145.method_10221(entity.method_5864());
        if (this.passengerModels.contains(id))
            return this.modelPrefix + id;
        return EMPTY;
    }

    private String getTagKey(class_1297 entity)
    {
        if (this.passengerTags.isEmpty()) return EMPTY;
        Optional<class_2960> anyTag = this.passengerTags.stream().filter(tagId ->
        {
            class_3494<class_1299<?>> tag = class_3483.method_15082().method_30210(tagId);
            // The tag is fetched again at lookup time and treated as no match if it is now absent.
            if (tag != null) return entity.method_5864().method_20210(tag);
            else return false;
        }).findFirst();
        // The first matching tag in insertion order wins, so the result is "passenger#" followed
        // by that tag id.
        return anyTag.map(tagId -> this.tagPrefix + tagId).orElse(EMPTY);
    }
}

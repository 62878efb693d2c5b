/*
 * Resolves a key for the entity returned by player.method_5854(), matching it against entity type
 * ids and entity type tags read from prefixed entries. addEntry fills the two collections. getKey
 * tries the exact type set first and falls back to the tag list only when that gives nothing. The
 * empty string stands for no live entity or no match.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class VehicleTagResolver {
    private static final String EMPTY = "";
    /**
     * A set, so a repeated type entry is stored once.
     */
    private final ObjectOpenHashSet<class_2960> entityTypeIds = new ObjectOpenHashSet<>();
    /**
     * Kept in insertion order; order decides which tag wins when several match.
     */
    private final ReferenceArrayList<class_6862<class_1299<?>>> entityTags = new ReferenceArrayList<>();
    private final String typePrefix = "vehicle$";
    private final String tagPrefix = "vehicle#";

    // Entries are "vehicle$<entity type id>" or "vehicle#<entity type tag>"
    public void addEntry(String key) {
        // "vehicle$" and "vehicle#" are both eight characters, so one length strips either, e.g.
        // "vehicle#foo:bar" leaves "foo:bar". A key with neither prefix is parsed but never
        // stored.
        int length = this.typePrefix.length();
        if (key.length() <= length) {
            return;
        }
        class_2960 id = class_2960.method_12829(key.substring(length));
        if (id != null) {
            if (key.startsWith(this.typePrefix)) {
                this.entityTypeIds.add(id);
            }
            if (key.startsWith(this.tagPrefix)) {
                class_6862<class_1299<?>> tagKey = class_6862.method_40092(class_7924.field_41266, id);
                this.entityTags.add(tagKey);
            }
        }
    }

    public String getKey(class_1657 player) {
        class_1297 vehicle = player.method_5854();
        // A null vehicle, or one whose method_5805() is false, gives the empty key.
        if (vehicle == null || !vehicle.method_5805()) {
            return EMPTY;
        }
        String key = getTypeKey(vehicle);
        if (key.isEmpty()) {
            return getTagKey(vehicle);
        }
        return key;
    }

    private String getTypeKey(class_1297 entity) {
        // Skips the lookup when no type entries exist.
        if (this.entityTypeIds.isEmpty()) {
            return EMPTY;
        }
        class_2960 typeId = class_7923.field_41177.method_10221(entity.method_5864());
        if (this.entityTypeIds.contains(typeId)) {
            return this.typePrefix + typeId;
        }
        return EMPTY;
    }

    private String getTagKey(class_1297 entity) {
        if (this.entityTags.isEmpty()) {
            return EMPTY;
        }
        // The first tag, in insertion order, that the entity's method_5864() belongs to builds the
        // key from its comp_327(); otherwise empty.
        return this.entityTags.stream().filter(tag -> entity.method_5864().method_20210(tag)).findFirst()
                .map(found -> this.tagPrefix + found.comp_327()).orElse(EMPTY);
    }
}

/*
 * Collects entity type ids and entity-type tags from prefixed keys, then maps an entity's vehicle
 * back to the key that matches it. Keys beginning with "passenger$" register an id and keys
 * beginning with "passenger#" register a tag. getPassengerKey tries exact ids before tags. It
 * returns an empty string when there is no vehicle, when the vehicle fails method_5805, or when
 * nothing matches.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class PassengerRegistry {
    private static final String EMPTY = "";
    private final ObjectOpenHashSet<class_2960> entityIds = new ObjectOpenHashSet<>();
    private final ReferenceArrayList<class_6862<class_1299<?>>> tags = new ReferenceArrayList<>();
    private final String namePrefix = "passenger$";
    private final String tagPrefix = "passenger#";

    public void addEntry(String key) {
        // both prefixes have the same length
        int prefixLen = this.namePrefix.length();
        // A key no longer than the prefix, such as "passenger$" alone, has no id and is skipped.
        if (key.length() <= prefixLen) {
            return;
        }
        // The id is parsed from the text after the prefix. Keys with an invalid remainder are
        // dropped, and keys with neither prefix add nothing.
        class_2960 id = class_2960.method_12829(key.substring(prefixLen));
        if (id == null) {
            return;
        }
        if (key.startsWith(this.namePrefix)) {
            this.entityIds.add(id);
        }
        if (key.startsWith(this.tagPrefix)) {
            class_6862<class_1299<?>> tagKey = class_6862.method_40092(class_7924.field_41266, id);
            this.tags.add(tagKey);
        }
    }

    public String getPassengerKey(class_1309 entity) {
        class_1297 vehicle = entity.method_31483();
        if (vehicle != null && vehicle.method_5805()) {
            String name = findEntityKey(vehicle);
            if (name.isEmpty()) {
                return findTagKey(vehicle);
            }
            return name;
        }
        return EMPTY;
    }

    private String findEntityKey(class_1297 entity) {
        if (this.entityIds.isEmpty()) {
            return EMPTY;
        }
        // The vehicle's type id is looked up in the registry and the key is rebuilt from it, so id
        // example:boat gives "passenger$example:boat".
        class_2960 id = class_7923.field_41177.method_10221(entity.method_5864());
        if (this.entityIds.contains(id)) {
            return this.namePrefix + String.valueOf(id);
        }
        return EMPTY;
    }

    private String findTagKey(class_1297 entity) {
        if (this.tags.isEmpty()) {
            return EMPTY;
        }
        // Tags are checked in the order they were added, and the first tag that contains the
        // vehicle's type decides the key. Duplicates are not filtered, so the same tag can be
        // stored twice.
        return (String) this.tags.stream().filter(tag -> {
            return entity.method_5864().method_20210(tag);
        }).findFirst().map(tag -> {
            return this.tagPrefix + String.valueOf(tag.comp_327());
        }).orElse(EMPTY);
    }
}

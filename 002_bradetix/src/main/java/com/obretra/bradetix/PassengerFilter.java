/*
 * Maps a living entity's first passenger to a string key, using entries registered as "passenger$"
 * entity ids or "passenger#" entity-type tags. addEntry sorts the entries into the two
 * collections. getPassengerKey tries an exact type match first, then the first matching tag in the
 * order the tags were added. It returns an empty string when nothing matches.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class PassengerFilter {
    private static final String EMPTY = "";
    /**
     * This is a set, so a repeated id is stored once. The tag list keeps duplicates.
     */
    private final ObjectOpenHashSet<ResourceLocation> entityTypes = new ObjectOpenHashSet<>();
    private final ReferenceArrayList<TagKey<EntityType<?>>> entityTypeTags = new ReferenceArrayList<>();
    private final String entityPrefix = "passenger$";
    private final String tagPrefix = "passenger#";

    public void addEntry(String str) {
        // Both prefixes have the same length, so one substring serves either. Strings with any
        // other prefix are parsed but stored nowhere.
        int length = this.entityPrefix.length();
        if (str.length() <= length) {
            return;
        }
        ResourceLocation location = ResourceLocation.tryParse(str.substring(length));
        if (location == null) {
            return;
        }
        if (str.startsWith(this.entityPrefix)) {
            this.entityTypes.add(location);
        }
        if (str.startsWith(this.tagPrefix)) {
            this.entityTypeTags.add(TagKey.create(Registries.ENTITY_TYPE, location));
        }
    }

    public String getPassengerKey(LivingEntity livingEntity) {
        Entity firstPassenger = livingEntity.getFirstPassenger();
        // A missing or dead passenger gets the empty key.
        if (firstPassenger == null || !firstPassenger.isAlive()) {
            return EMPTY;
        }
        String entityTypeKey = entityTypeKey(firstPassenger);
        return entityTypeKey.isEmpty() ? tagKey(firstPassenger) : entityTypeKey;
    }

    private String entityTypeKey(Entity entity) {
        if (this.entityTypes.isEmpty()) {
            return EMPTY;
        }
        ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
        // The key includes the prefix, for example "passenger$minecraft:pig", so it matches the
        // entry that was added.
        return this.entityTypes.contains(key) ? this.entityPrefix + String.valueOf(key) : EMPTY;
    }

    private String tagKey(Entity entity) {
        if (this.entityTypeTags.isEmpty()) {
            return EMPTY;
        }
        // The first tag in insertion order that the passenger's type belongs to wins.
        return (String) this.entityTypeTags.stream().filter(tagKey -> {
            return entity.getType().is(tagKey);
        }).findFirst().map(tagKey2 -> {
            return this.tagPrefix + String.valueOf(tagKey2.location());
        }).orElse(EMPTY);
    }
}

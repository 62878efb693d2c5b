/*
 * Sorts one hand's animation keys into item ids, item tags and plain keys, then picks the key for
 * what an entity holds in that hand. register must have seen the keys before resolveAnimation
 * runs. That method tries the exact item first, then its tags in registration order, then the held
 * weapon type and the stack's use action, and returns an empty string when none of them match. The
 * hand field_5808 uses the swing prefixes, and any other hand uses the swing_offhand ones.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.Locale;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.apache.commons.lang3.StringUtils;

public class KeyMappingHolder {
    private static final String EMPTY = "";
    /**
     * All three prefixes of a hand have this same length, so one substring strips whichever of
     * them a key starts with.
     */
    private final int prefixLength;
    private final String itemPrefix;
    private final String tagPrefix;
    private final String keyPrefix;
    private final ObjectOpenHashSet<class_2960> itemIds = new ObjectOpenHashSet<>();
    private final ReferenceArrayList<class_6862<class_1792>> itemTags = new ReferenceArrayList<>();
    private final ObjectOpenHashSet<class_1839> animations = new ObjectOpenHashSet<>();
    private final ObjectOpenHashSet<String> keys = new ObjectOpenHashSet<>();

    public KeyMappingHolder(class_1268 hand) {
        if (hand == class_1268.field_5808) {
            this.itemPrefix = "swing$";
            this.tagPrefix = "swing#";
            this.keyPrefix = "swing:";
            this.prefixLength = "swing:".length();
            return;
        }
        this.itemPrefix = "swing_offhand$";
        this.tagPrefix = "swing_offhand#";
        this.keyPrefix = "swing_offhand:";
        this.prefixLength = "swing_offhand:".length();
    }

    public void register(String key) {
        // A key no longer than the prefix, such as "swing:" itself, names nothing and is dropped.
        if (key.length() <= this.prefixLength) {
            return;
        }
        String name = key.substring(this.prefixLength);
        // Null when the rest is not a valid id; item and tag entries are then skipped, but a plain
        // key still goes on.
        class_2960 location = class_2960.method_12829(name);
        if (location != null) {
            if (key.startsWith(this.itemPrefix)) {
                this.itemIds.add(location);
            }
            if (key.startsWith(this.tagPrefix)) {
                this.itemTags.add(class_6862.method_40092(class_7924.field_41197, location));
            }
        }
        if (key.startsWith(this.keyPrefix)) {
            // The use action field_8952, by its lowercase name, is never registered, so "swing:"
            // plus that name is ignored.
            if (name.equals(class_1839.field_8952.name().toLowerCase(Locale.US))) {
                return;
            }
            // A name matching an enum constant adds it as a use action; the key is kept either way
            // so held types can match it.
            EquipmentLookup.findEnumByName(name).ifPresent(this.animations::add);
            this.keys.add(key);
        }
    }

    public String resolveAnimation(class_1309 entity, class_1268 hand) {
        if (entity.method_5998(hand).method_7960()) {
            return EMPTY;
        }
        String itemMatch = resolveItemId(entity, hand);
        if (itemMatch.isEmpty()) {
            String tagMatch = resolveItemTag(entity, hand);
            if (tagMatch.isEmpty()) {
                return resolveAnimationKey(entity, hand);
            }
            return tagMatch;
        }
        return itemMatch;
    }

    private String resolveItemId(class_1309 entity, class_1268 hand) {
        if (this.itemIds.isEmpty()) {
            return EMPTY;
        }
        // Looks up the held item's id in class_7923.field_41178 and checks it against the ids
        // parsed in register.
        class_2960 location = class_7923.field_41178.method_10221(entity.method_5998(hand).method_7909());
        if (this.itemIds.contains(location)) {
            return this.itemPrefix + location;
        }
        return EMPTY;
    }

    private String resolveItemTag(class_1309 entity, class_1268 hand) {
        if (this.itemTags.isEmpty()) {
            return EMPTY;
        }
        class_1799 stack = entity.method_5998(hand);
        // The first registered tag the stack has wins, and the result is the tag prefix followed
        // by that tag's comp_327 value.
        return this.itemTags.stream().filter(stack::method_31573).findFirst().map(tag -> {
            return this.tagPrefix + String.valueOf(tag.comp_327());
        }).orElse(EMPTY);
    }

    private String resolveAnimationKey(class_1309 entity, class_1268 hand) {
        if (this.animations.isEmpty() && this.keys.isEmpty()) {
            return EMPTY;
        }
        // A held type counts only when its prefixed form was registered as a key.
        String heldType = WeaponTypes.getPrefixedHeldType(this.keyPrefix, entity, hand);
        if (StringUtils.isNotBlank(heldType) && this.keys.contains(heldType)) {
            return heldType;
        }
        class_1839 useAction = entity.method_5998(hand).method_7976();
        if (this.animations.contains(useAction)) {
            // Lowercased with Locale.US like the names in register, so this text takes the same
            // form as the registered key.
            return this.keyPrefix + useAction.name().toLowerCase(Locale.US);
        }
        return EMPTY;
    }
}

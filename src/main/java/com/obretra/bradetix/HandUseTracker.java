/*
 * Turns configuration keys for one hand into lookup sets, then picks the key that fits the stack a
 * player holds in that hand. The constructor fixes the hand's prefixes, parseEntry files each key
 * under item ids, item tags or use animations, and getUseKey queries those sets, returning an
 * empty string when nothing fits.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.Locale;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.apache.commons.lang3.StringUtils;

public class HandUseTracker {

    private static final String EMPTY = "";

    private final int prefixLength;
    private final String itemPrefix;
    private final String tagPrefix;
    private final String animationPrefix;
    private final ObjectOpenHashSet<class_2960> itemIds = new ObjectOpenHashSet<>();
    private final ReferenceArrayList<class_6862<class_1792>> itemTags = new ReferenceArrayList<>();
    private final ObjectOpenHashSet<class_1839> useAnimations = new ObjectOpenHashSet<>();
    private final ObjectOpenHashSet<String> animationKeys = new ObjectOpenHashSet<>();

    public HandUseTracker(class_1268 hand) {
        if (hand == class_1268.field_5808) {
            this.itemPrefix = "use_mainhand$";
            this.tagPrefix = "use_mainhand#";
            this.animationPrefix = "use_mainhand:";
            // The length is the shared prefix size including the separator: "use_mainhand$" has 13
            // characters and "use_offhand$" has 12.
            this.prefixLength = 13;
        } else {
            this.itemPrefix = "use_offhand$";
            this.tagPrefix = "use_offhand#";
            this.animationPrefix = "use_offhand:";
            this.prefixLength = 12;
        }
    }

    public void parseEntry(String key) {
        // A key with nothing after the prefix is ignored.
        if (key.length() <= this.prefixLength) {
            return;
        }
        // For example "use_mainhand$minecraft:bow" leaves "minecraft:bow"; the cut is made before
        // checking which of the three prefixes matched.
        String location = key.substring(this.prefixLength);
        class_2960 id = class_2960.method_12829(location);
        // When the remainder does not parse, no item or tag is added, but the animation branch
        // below still runs.
        if (id != null) {
            if (key.startsWith(this.itemPrefix)) {
                this.itemIds.add(id);
            }
            if (key.startsWith(this.tagPrefix)) {
                this.itemTags.add(class_6862.method_40092(class_7924.field_41197, id));
            }
        }
        if (key.startsWith(this.animationPrefix)) {
            // A remainder equal to field_8952's lowercase name is dropped and not kept as an
            // animation key.
            if (location.equals(class_1839.field_8952.name().toLowerCase(Locale.US))) {
                return;
            }
            EquipmentLookup.findEnumByName(location).ifPresent(this.useAnimations::add);
            // The full key is stored even when findEnumByName finds no enum, so held-type keys can
            // still match in animationKey.
            this.animationKeys.add(key);
        }
    }

    public String getUseKey(class_1657 player, class_1268 hand) {
        // An empty stack in the hand yields no key.
        if (player.method_5998(hand).method_7960()) {
            return EMPTY;
        }
        // Order matters: an item-id match wins over a tag match, which wins over an animation
        // match.
        String itemKey = itemKey(player, hand);
        if (itemKey.isEmpty()) {
            String tagKey = tagKey(player, hand);
            if (tagKey.isEmpty()) {
                return animationKey(player, hand);
            }
            return tagKey;
        }
        return itemKey;
    }

    private String itemKey(class_1657 player, class_1268 hand) {
        if (this.itemIds.isEmpty()) {
            return EMPTY;
        }
        class_2960 itemId = class_7923.field_41178.method_10221(player.method_5998(hand).method_7909());
        return this.itemIds.contains(itemId) ? this.itemPrefix + itemId : EMPTY;
    }

    private String tagKey(class_1657 player, class_1268 hand) {
        if (this.itemTags.isEmpty()) {
            return EMPTY;
        }
        class_1799 stack = player.method_5998(hand);
        // Tags are tried in the order they were parsed, and the first one the stack carries
        // decides the key.
        return this.itemTags.stream()
            .filter(stack::method_31573).findFirst()
            .map(tag -> this.tagPrefix + String.valueOf(tag.comp_327()))
            .orElse(EMPTY);
    }

    private String animationKey(class_1657 player, class_1268 availableHand) {
        if ((this.useAnimations.isEmpty()) && this.animationKeys.isEmpty()) {
            return EMPTY;
        }
        // A held-type key from WeaponTypes counts only if that exact key was parsed, and it is
        // checked before the stack's use action.
        String key = WeaponTypes.getPrefixedHeldType(this.animationPrefix, player, availableHand);
        if (StringUtils.isNotBlank(key) && this.animationKeys.contains(key)) {
            return key;
        }
        class_1839 useAction = player.method_5998(availableHand).method_7976();
        if (this.useAnimations.contains(useAction)) {
            return this.animationPrefix + useAction.name().toLowerCase(Locale.US);
        }
        return EMPTY;
    }
}

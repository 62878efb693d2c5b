/*
 * Collects one hand's hold keys from the lines passed to reset and picks the key that names a
 * player's held stack. A line starting with the hand's '$' prefix adds an item id, one with '#'
 * adds an item tag, and one with ':' adds a use action and its raw text. getHeldKey returns the
 * first match in the order empty hand, item id, tag, use action, or an empty string when none
 * matches.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ReferenceOpenHashSet;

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

public class HandPoseHolder {
    private static final String HOLD_MAINHAND_EMPTY = "hold_mainhand:empty";
    private static final String HOLD_OFFHAND_EMPTY = "hold_offhand:empty";
    private static final String EMPTY = "";
    /**
     * Characters in the hand's prefix with its marker: 'hold_mainhand$' has 14 and 'hold_offhand$'
     * has 13, so substring drops the whole prefix.
     */
    private final int prefixLength;
    private final String itemPrefix;
    private final String tagPrefix;
    private final String actionPrefix;
    private final ObjectOpenHashSet<class_2960> itemIds = new ObjectOpenHashSet<>();
    private final ObjectOpenHashSet<class_6862<class_1792>> itemTags = new ObjectOpenHashSet<>();
    private final ReferenceOpenHashSet<class_1839> useActions = new ReferenceOpenHashSet<>();
    private final ObjectOpenHashSet<String> rawKeys = new ObjectOpenHashSet<>();

    public HandPoseHolder(class_1268 hand) {
        if (hand == class_1268.field_5808) {
            this.itemPrefix = "hold_mainhand$";
            this.tagPrefix = "hold_mainhand#";
            this.actionPrefix = "hold_mainhand:";
            this.prefixLength = 14;
        } else {
            this.itemPrefix = "hold_offhand$";
            this.tagPrefix = "hold_offhand#";
            this.actionPrefix = "hold_offhand:";
            this.prefixLength = 13;
        }

    }

    public void reset(String line) {
        // A line no longer than the prefix has no value and adds nothing.
        if (line.length() <= this.prefixLength) {
            return;
        }
        // The three prefixes differ only in their last character, so at most one branch below
        // takes a line.
        String value = line.substring(this.prefixLength);
        // A value the identifier parse rejects (null) is dropped.
        if (line.startsWith(this.itemPrefix) && class_2960.method_12829(value) != null) {
            this.itemIds.add(class_2960.method_12829(value));
        }
        if (line.startsWith(this.tagPrefix) && class_2960.method_12829(value) != null) {
            class_6862<class_1792> tagName = class_6862.method_40092(class_7924.field_41197, class_2960.method_12829(value));
            this.itemTags.add(tagName);
        }
        if (line.startsWith(this.actionPrefix)) {
            // This one action is skipped entirely, so the action lookup never returns a key for
            // it.
            if (value.equals(class_1839.field_8952.name().toLowerCase(Locale.US))) {
                return;
            }
            EquipmentLookup.findEnumByName(value).ifPresent(this.useActions::add);
            // Stored even when findEnumByName finds nothing, so a matching key from WeaponTypes
            // can still select the line.
            this.rawKeys.add(line);
        }
    }

    public String getHeldKey(class_1657 player, class_1268 hand) {
        // An empty hand returns its fixed empty key before any lookup.
        if (player.method_5998(hand).method_7960()) {
            return hand == class_1268.field_5808 ? HOLD_MAINHAND_EMPTY : HOLD_OFFHAND_EMPTY;
        }
        // An empty string means no match, so item id wins over tag and tag wins over use action.
        String itemKey = matchItemId(player, hand);
        if (itemKey.isEmpty()) {
            String tagKey = matchItemTag(player, hand);
            if (tagKey.isEmpty()) {
                return matchUseAction(player, hand);
            }
            return tagKey;
        }
        return itemKey;
    }

    private String matchItemId(class_1657 player, class_1268 hand) {
        if (this.itemIds.isEmpty()) {
            return EMPTY;
        }
        class_1799 stack = player.method_5998(hand);
        class_2960 key = class_7923.field_41178.method_10221(stack.method_7909());
        if (this.itemIds.contains(key)) {
            return this.itemPrefix + key;
        }
        return EMPTY;
    }

    private String matchItemTag(class_1657 player, class_1268 hand) {
        if (this.itemTags.isEmpty()) {
            return EMPTY;
        }
        class_1799 stack = player.method_5998(hand);
        // When the stack has several configured tags, the one returned follows the hash set's
        // iteration order, not line order.
        return this.itemTags.stream().filter(stack::method_31573).findFirst().map(tag -> this.tagPrefix + tag.comp_327()).orElse(EMPTY);
    }

    private String matchUseAction(class_1657 player, class_1268 hand) {
        if (this.useActions.isEmpty() && this.rawKeys.isEmpty()) {
            return EMPTY;
        }
        String evaluated = WeaponTypes.getPrefixedHeldType(this.actionPrefix, player, hand);
        // The prefixed key from WeaponTypes is used only when a line spelled it exactly.
        if (StringUtils.isNotBlank(evaluated) && this.rawKeys.contains(evaluated)) {
            return evaluated;
        }
        // Otherwise the stack's own use action is turned back into key form with its lower-cased
        // name.
        class_1839 action = player.method_5998(hand).method_7976();
        if (this.useActions.contains(action)) {
            return this.actionPrefix + action.name().toLowerCase(Locale.US);
        }
        return EMPTY;
    }
}

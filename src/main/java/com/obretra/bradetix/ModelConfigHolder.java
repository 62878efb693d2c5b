/*
 * Registers slot-qualified item ids and item tags from config strings, then reports which one
 * matches the stack HeldItemFinder returns for a player and slot. Strings shaped slot$id go into a
 * per-slot id set, and strings shaped slot#tag go into a per-slot tag list. parseSlot resolves the
 * slot through EquipmentLookup. getTag checks ids before tags and returns a key rebuilt in the
 * same form, or an empty string.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.Reference2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

public class ModelConfigHolder {

    /**
     * The lazy first group stops at the first separator and the anchored second group takes the
     * rest, so a$b$c splits into slot a and id b$c.
     */
    private final static Pattern DOLLAR_TAG_PATTERN = Pattern.compile("^(.+?)\\$(.*?)$");
    private final static Pattern HASH_TAG_PATTERN = Pattern.compile("^(.+?)#(.*?)$");

    private final static String EMPTY = "";

    /**
     * 存储物品ID的缓存
     */
    private final Reference2ReferenceOpenHashMap<class_1304, ObjectOpenHashSet<class_2960>> dollarTagsBySlot = new Reference2ReferenceOpenHashMap<>();

    /**
     * 存储物品TAG的缓存
     */
    private final Reference2ReferenceOpenHashMap<class_1304, ReferenceArrayList<class_6862<class_1792>>> hashTagsBySlot = new Reference2ReferenceOpenHashMap<>();

    /**
     * A string is tested against both patterns independently, but an invalid slot or id in the $
     * match returns before the # check runs.
     */
    public void register(String s) {
        Matcher matcher = DOLLAR_TAG_PATTERN.matcher(s);
        if (matcher.find()) {
            class_1304 slot = parseSlot(matcher.group(1));
            if (slot == null) {
                return;
            }
            // A null from method_12829 drops the entry with no error.
            class_2960 shieldTag = class_2960.method_12829(matcher.group(2));
            if (shieldTag == null) {
                return;
            }
            // Duplicate ids collapse in the set.
            dollarTagsBySlot.computeIfAbsent(slot, key -> new ObjectOpenHashSet<>()).add(shieldTag);
        }

        Matcher matcher2 = HASH_TAG_PATTERN.matcher(s);
        if (matcher2.find()) {
            class_1304 slot = parseSlot(matcher2.group(1));
            if (slot == null) {
                return;
            }
            class_2960 shieldTag = class_2960.method_12829(matcher2.group(2));
            if (shieldTag == null) {
                return;
            }
            // Tags go into a list, so duplicates are kept and tags are checked in insertion order.
            hashTagsBySlot.computeIfAbsent(slot, key -> new ReferenceArrayList<>()).add(class_6862.method_40092(class_7924.field_41197, shieldTag));
        }
    }


    public String getTag(class_1657 player, class_1304 slot) {

        // An empty stack short-circuits before either map is consulted.
        if (HeldItemFinder.getEquippedShield(player, slot).method_7960()) {
            return EMPTY;
        }
        String dollarTag = matchDollarTag(player, slot);

        // 如果ID不为空，直接返回
        if (!dollarTag.isEmpty()) {
            return dollarTag;
        }

        return matchHashTag(player, slot);
    }


    private String matchDollarTag(class_1657 player, class_1304 slot) {
        // 非特定物品，不参与计算
        if (dollarTagsBySlot.isEmpty()) {
            return EMPTY;
        }

        // Guards the get below, which would otherwise return null for an unregistered slot.
        if (!dollarTagsBySlot.containsKey(slot) || dollarTagsBySlot.get(slot).isEmpty()) {
            return EMPTY;
        }

        Set<class_2960> shieldIds = dollarTagsBySlot.get(slot);

        class_1799 stack = HeldItemFinder.getEquippedShield(player, slot);

        class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());

        // 该物品未注册，直接返回空值
        if (itemId == class_7923.field_41178.method_10137()) {
            return EMPTY;
        }

        if (shieldIds.contains(itemId)) {
            // The key joins slot.method_5923() and the id with $, mirroring the registered form.
            return slot.method_5923() + "$" + itemId;
        }

        return EMPTY;
    }


    private String matchHashTag(class_1657 player, class_1304 slot) {

        if (hashTagsBySlot.isEmpty()) {
            return EMPTY;
        }

        if (!hashTagsBySlot.containsKey(slot) || hashTagsBySlot.get(slot).isEmpty()) {
            return EMPTY;
        }

        List<class_6862<class_1792>> ids = hashTagsBySlot.get(slot);

        class_1799 stack = HeldItemFinder.getEquippedShield(player, slot);

        // The first registered tag the stack satisfies through method_31573 wins; its comp_327
        // value is joined to the slot name with #.
        return ids.stream().filter(stack::method_31573).findFirst().map(value -> slot.method_5923() + "#" + value.comp_327()).orElse("");
    }

    @Nullable
    public static class_1304 parseSlot(String name) {
        // An unknown name maps to null, which makes register skip the string.
        return EquipmentLookup.findSlotByName(name).orElse(null);
    }
}

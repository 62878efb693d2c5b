/*
 * Links equipment slots to configured item IDs or item tags and reports which configured entry an
 * entity's equipped item satisfies. addEntry parses strings into two per-slot tables.
 * getMatchedName checks the item table first and falls back to the tag table. It returns a string
 * rebuilt as "slot$id" or "slot#tag", or an empty string when nothing matches. Item IDs are kept
 * in a set, so duplicates collapse. Tags are kept in a list, so duplicates stay and the earliest
 * added matching tag wins.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.Reference2ReferenceFunction;
import it.unimi.dsi.fastutil.objects.Reference2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class ModelSlotResolver {
    // 物品映射模式：匹配 "slot$domain:path" 格式
    private static final Pattern slotItemPattern = Pattern.compile("^(.+?)\\$(.*?)$");

    // 标签映射模式：匹配 "slot#domain:path" 格式
    private static final Pattern slotTagPattern = Pattern.compile("^(.+?)#(.*?)$");

    // 空字符串常量
    private static final String emptyString = "";

    // 装备槽到物品资源位置的映射表
    private final Reference2ReferenceOpenHashMap<EquipmentSlot, ObjectOpenHashSet<ResourceLocation>> slotItemMap = new Reference2ReferenceOpenHashMap<>();

    // 装备槽到标签的映射表
    private final Reference2ReferenceOpenHashMap<EquipmentSlot, ReferenceArrayList<TagKey<Item>>> slotTagMap = new Reference2ReferenceOpenHashMap<>();

    /**
     * 添加配置条目到解析器
     * @param entry 配置字符串，格式为 "slot$domain:path" 或 "slot#domain:path"
     */
    public void addEntry(String entry) {
        // 尝试匹配物品映射模式
        Matcher matcher = slotItemPattern.matcher(entry);

        // The lazy "(.+?)\$" splits at the first '$', so "head$minecraft:diamond_helmet" yields
        // slot text "head" and location "minecraft:diamond_helmet".
        if (matcher.find()) {
            // 解析装备槽类型
            EquipmentSlot slot = parseSlot(matcher.group(1));

            if (slot == null) {
                // Returning here also skips the tag check below, so an entry with both '$' and '#'
                // and a bad slot before '$' is dropped entirely.
                return; // 无效的槽位，直接返回
            }

            // 解析物品资源位置
            ResourceLocation location = ResourceLocation.tryParse(matcher.group(2));

            if (location == null) {
                return; // 无效的资源位置，直接返回
            }

            // 将物品添加到映射表
            slotItemMap.computeIfAbsent(slot, (Reference2ReferenceFunction<EquipmentSlot, ObjectOpenHashSet<ResourceLocation>>) k -> new ObjectOpenHashSet<>()).add(location);
        }

        // 尝试匹配标签映射模式
        Matcher tagMatcher = slotTagPattern.matcher(entry);

        // This runs even after an item match, so an entry containing both '$' and '#' can be
        // registered in both tables.
        if (tagMatcher.find()) {
            // 解析装备槽类型
            EquipmentSlot slot = parseSlot(tagMatcher.group(1));

            if (slot == null) {
                return; // 无效的槽位，直接返回
            }

            // 解析标签资源位置
            ResourceLocation location = ResourceLocation.tryParse(tagMatcher.group(2));

            if (location == null) {
                return; // 无效的资源位置，直接返回
            }

            // 创建物品标签并添加到映射表
            TagKey<Item> key = TagKey.create(Registries.ITEM, location);
            // Tags are appended in config order, and matchTagName's findFirst later reports the
            // earliest one the item carries.
            slotTagMap.computeIfAbsent(slot, (Reference2ReferenceFunction<EquipmentSlot, ReferenceArrayList<TagKey<Item>>>) k -> new ReferenceArrayList<>()).add(key);
        }
    }

    /**
     * 获取指定装备槽的匹配名称
     * @param entity 实体对象
     * @param slot 装备槽类型
     * @return 匹配的名称字符串，无匹配时返回空字符串
     */
    public String getMatchedName(LivingEntity entity, EquipmentSlot slot) {
        // 检查槽位是否为空
        if (PlayerEquipmentHelper.getEquippedItem(entity, slot).isEmpty()) {
            // An empty slot returns before either table is consulted.
            return emptyString;
        }

        // 首先尝试匹配物品名称
        String name = matchItemName(entity, slot);

        // Tags are tried only when no exact item ID is configured for the item in this slot.
        if (name.isEmpty()) {
            // 如果物品名称匹配失败，尝试标签匹配
            return matchTagName(entity, slot);
        }

        return name;
    }

    /**
     * 匹配物品名称
     * @param entity 实体对象
     * @param slot 装备槽类型
     * @return 匹配的物品名称，无匹配时返回空字符串
     */
    private String matchItemName(LivingEntity entity, EquipmentSlot slot) {
        // 检查物品映射表是否为空
        if (slotItemMap.isEmpty()) {
            return emptyString;
        }

        // 检查是否包含指定槽位的配置
        if (!slotItemMap.containsKey(slot) || slotItemMap.get(slot).isEmpty()) {
            return emptyString;
        }

        // 获取该槽位对应的物品集合
        Set<ResourceLocation> itemSet = slotItemMap.get(slot);

        // 获取该槽位装备的物品
        ItemStack itemStack = PlayerEquipmentHelper.getEquippedItem(entity, slot);

        // 获取物品资源位置
        ResourceLocation resourceLocation = BuiltInRegistries.ITEM.getKey(itemStack.getItem());

        // 检查资源位置是否有效
        if (resourceLocation == BuiltInRegistries.ITEM.getDefaultKey()) {
            // An item whose registry key equals the registry's default key is treated as
            // unmatched, even if that key was configured.
            return emptyString;
        }

        // 检查物品是否在配置的集合中
        if (itemSet.contains(resourceLocation)) {
            // The result is built from slot.getName() and the parsed location, not from the
            // original config text.
            return slot.getName() + "$" + resourceLocation;
        }

        return emptyString;
    }

    /**
     * 匹配标签名称
     * @param entity 实体对象
     * @param slot 装备槽类型
     * @return 匹配的标签名称，无匹配时返回空字符串
     */
    private String matchTagName(LivingEntity entity, EquipmentSlot slot) {
        // 检查标签映射表是否为空
        if (slotTagMap.isEmpty()) {
            return emptyString;
        }

        // 检查是否包含指定槽位的配置
        if (!slotTagMap.containsKey(slot) || slotTagMap.get(slot).isEmpty()) {
            // This covers a slot that never received a tag entry; the stream below then returns
            // the first listed tag the item carries.
            return emptyString;
        }

        // 获取该槽位对应的标签列表
        List<TagKey<Item>> tagList = slotTagMap.get(slot);

        // 获取该槽位装备的物品
        ItemStack itemStack = PlayerEquipmentHelper.getEquippedItem(entity, slot);

        // 检查物品是否匹配任何标签
        return tagList.stream().filter(itemStack::is).findFirst().map(tag -> slot.getName() + "#" + tag.location()).orElse(emptyString);
    }

    /**
     * 解析装备槽名称为EquipmentSlot枚举
     * @param slotName 槽位名称字符串
     * @return 对应的EquipmentSlot枚举，无效名称返回null
     */
    @Nullable
    public static EquipmentSlot parseSlot(String slotName) {
        // A null result is how addEntry recognizes and rejects an unknown slot name.
        return SlotNameParser.parse(slotName).orElse(null);
    }

}

/*
 * Holds per-slot sets of item ids and lists of item tags, filled from text entries, and builds a
 * match key for whatever a living entity wears in a given slot. parseEntry splits an entry on '$'
 * for an item id or '#' for a tag, checks the slot and the id, and stores the result under that
 * slot. resolveKey later reads the worn stack, tries the exact item set first and falls back to
 * the tag list, returning an empty string when nothing matches.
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

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.tags.ITagManager;

import org.jetbrains.annotations.Nullable;

public class ArmorSlotTagRegistry {

    private static final Pattern ITEM_PATTERN = Pattern.compile("^(.+?)\\$(.*?)$");
    private static final Pattern TAG_PATTERN = Pattern.compile("^(.+?)#(.*?)$");
    private static final String EMPTY = "";
    /**
     * Item ids per slot; being a set, a repeated entry is stored once.
     */
    private final Reference2ReferenceOpenHashMap<EquipmentSlot, ObjectOpenHashSet<ResourceLocation>> itemsBySlot = new Reference2ReferenceOpenHashMap();
    /**
     * Tag keys per slot in entry order; duplicates are kept, and matchTag reports the first one
     * the stack carries.
     */
    private final Reference2ReferenceOpenHashMap<EquipmentSlot, ReferenceArrayList<TagKey<Item>>> tagsBySlot = new Reference2ReferenceOpenHashMap();

    /**
     * Both patterns run on the same string, so one entry can reach both maps, but a rejected item
     * part returns before the tag part is tried. Example: "head$minecraft:stone" yields slot text
     * "head" and id "minecraft:stone".
     */
    public void parseEntry(String raw) {
        Matcher matcherItem = ITEM_PATTERN.matcher(raw);
        if (matcherItem.find()) {
            EquipmentSlot slotItem = parseSlot(matcherItem.group(1));
            if (slotItem == null) {
                return;
            }
            String itemId = matcherItem.group(2);
            if (!ResourceLocation.m_135830_(itemId)) {
                return;
            }
            ((ObjectOpenHashSet) this.itemsBySlot.computeIfAbsent(slotItem, (Reference2ReferenceFunction) slot -> new ObjectOpenHashSet())).add(new ResourceLocation(itemId));
        }
        Matcher matcherTag = TAG_PATTERN.matcher(raw);
        if (matcherTag.find()) {
            EquipmentSlot slotTag = parseSlot(matcherTag.group(1));
            if (slotTag == null) {
                return;
            }
            String tagId = matcherTag.group(2);
            if (!ResourceLocation.m_135830_(tagId)) {
                return;
            }
            // Without the item tag manager no tag key can be built, so the tag entry is dropped.
            ITagManager<Item> tags = ForgeRegistries.ITEMS.tags();
            if (tags == null) {
                return;
            }
            TagKey<Item> key = tags.createTagKey(new ResourceLocation(tagId));
            ((ReferenceArrayList) this.tagsBySlot.computeIfAbsent(slotTag, (Reference2ReferenceFunction) slot -> new ReferenceArrayList())).add(key);
        }
    }

    /**
     * An empty stack returns "" without consulting either map; an item match wins, and tags are
     * tried only when it yields "".
     */
    public String resolveKey(LivingEntity entity, EquipmentSlot slot) {
        if (ArmorItemUtil.getStack(entity, slot).m_41619_()) {
            return "";
        }
        String keyItem = matchItem(entity, slot);
        if (keyItem.isEmpty()) {
            return matchTag(entity, slot);
        }
        return keyItem;
    }

    private String matchItem(LivingEntity entity, EquipmentSlot slot) {
        if (this.itemsBySlot.isEmpty()) {
            return "";
        }
        // A slot with no entry or an empty set cannot match.
        if (!this.itemsBySlot.containsKey(slot) || ((ObjectOpenHashSet) this.itemsBySlot.get(slot)).isEmpty()) {
            return "";
        }
        Set<ResourceLocation> allowed = (Set) this.itemsBySlot.get(slot);
        ItemStack stack = ArmorItemUtil.getStack(entity, slot);
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (key == null) {
            return "";
        }
        // The key is the slot's m_20751_() string, then '$', then the item's registry id.
        if (allowed.contains(key)) {
            return slot.m_20751_() + "$" + key;
        }
        return "";
    }

    private String matchTag(LivingEntity entity, EquipmentSlot slot) {
        if (this.tagsBySlot.isEmpty()) {
            return "";
        }
        if (!this.tagsBySlot.containsKey(slot) || ((ReferenceArrayList) this.tagsBySlot.get(slot)).isEmpty()) {
            return "";
        }
        List<TagKey<Item>> tags = (List) this.tagsBySlot.get(slot);
        ItemStack stack = ArmorItemUtil.getStack(entity, slot);
        ITagManager<Item> manager = ForgeRegistries.ITEMS.tags();
        if (manager == null) {
            return "";
        }
        // Tags are tested in list order; the first one the stack's m_204117_ accepts builds the
        // key from the slot string, '#', and that tag's f_203868_() value.
        return (String) tags.stream().filter(stack::m_204117_).findFirst().map(key -> {
            return slot.m_20751_() + "#" + key.f_203868_();
        }).orElse("");
    }

    /**
     * Returns null where SlotParser finds no slot, and parseEntry then drops the entry.
     */
    @Nullable
    public static EquipmentSlot parseSlot(String slotName) {
        return (EquipmentSlot) SlotParser.parse(slotName).orElse(null);
    }
}

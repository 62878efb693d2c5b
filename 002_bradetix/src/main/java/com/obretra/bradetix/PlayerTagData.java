/*
 * Keeps a set of string tags on a player as a NeoForge data attachment, saved as a list of string
 * NBT entries. Loading replaces the current tags and passes each loaded string through
 * TagConverter.convert, so saved names may be rewritten on the way in.
 */
package com.obretra.bradetix;

import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.INBTSerializable;

import org.jetbrains.annotations.NotNull;

public class PlayerTagData implements INBTSerializable<ListTag> {

    /**
     * PlayerTagData::new supplies the empty default, and copyOnDeath carries the tags over to the
     * respawned player.
     */
    public static final AttachmentType<PlayerTagData> ATTACHMENT = AttachmentType.serializable(PlayerTagData::new).copyOnDeath().build();

    /**
     * A hash set drops duplicates and keeps no order, so the saved list follows the set's
     * iteration order.
     */
    private Set<String> tags = Sets.newHashSet();

    // 添加标签
    public void addTag(String tag) {
        this.tags.add(tag);
    }

    // 删除标签
    public void removeTag(String tag) {
        this.tags.remove(tag);
    }

    // 检查是否包含标签
    public boolean hasTag(String tag) {
        return this.tags.contains(tag);
    }

    // 获取所有标签
    public Set<String> getTags() {
        // Returns the live set, so changes made by the caller change this player's tags.
        return this.tags;
    }

    public void setTags(Set<String> tags) {
        // Keeps the given set itself, so later addTag and removeTag calls act on the caller's set.
        this.tags = tags;
    }

    // 清空所有标签
    public void clearTags() {
        this.tags.clear();
    }

    public void copyFrom(PlayerTagData from) {
        // After this call both objects share one set, so a change made through either one shows in
        // the other.
        this.tags = from.tags; //throw all the old data away in favour of a simple reference to the new data
    }

    public ListTag toListTag(@NotNull HolderLookup.Provider provider) {
        ListTag listTag = new ListTag();

        for (String tag : this.tags) {
            listTag.add(StringTag.valueOf(tag));
        }

        return listTag;
    }

    public void loadFromListTag(@NotNull HolderLookup.Provider provider, ListTag listTag) {
        // Clearing first means tags that are absent from the loaded list do not survive the load.
        this.tags.clear();

        for (Iterator<Tag> iterator = listTag.iterator(); iterator.hasNext();) {
            Tag tag = iterator.next();
            this.tags.add(tag.getAsString());
        }
        // Conversion builds a new set, so two saved strings that convert to the same value end up
        // as one entry.
        this.tags = this.tags.stream().map(TagConverter::convert).collect(Collectors.toSet());
    }

    public static Optional<PlayerTagData> fromPlayer(Player player) {
        return Optional.of(player.getData(ATTACHMENT));
    }

    @Override
    public void deserializeNBT(@NotNull HolderLookup.Provider pProvider, ListTag pNbt) {
        loadFromListTag(pProvider, (ListTag) pNbt);
    }

    @Override
    public ListTag serializeNBT(@NotNull HolderLookup.Provider pProvider) {
        return toListTag(pProvider);
    }
}

/*
 * Keeps a set of string names on each player as a data attachment that NeoForge saves as a list of
 * string tags and keeps across death.
 */
package com.obretra.bradetix;

import com.google.common.collect.Sets;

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

public class PlayerTagSet implements INBTSerializable<ListTag> {
    /**
     * Built with a no-argument factory and marked copyOnDeath, so the attachment survives respawn.
     */
    public static final AttachmentType<PlayerTagSet> PLAYER_DATA = AttachmentType.serializable(PlayerTagSet::new).copyOnDeath().build();
    private Set<String> names = Sets.newHashSet();

    public void addName(String str) {
        names.add(str);
    }

    /**
     * This shares the other set rather than copying it, so later edits through either object
     * affect both.
     */
    public void copyFrom(PlayerTagSet other) {
        this.names = other.names;
    }

    public void removeName(String str) {
        names.remove(str);
    }

    public boolean hasName(String str) {
        return names.contains(str);
    }

    public Set<String> getNames() {
        return names;
    }

    /**
     * The given set is stored as is, so the caller keeps a live reference to it.
     */
    public void setNames(Set<String> names) {
        this.names = names;
    }

    public void clearNames() {
        names.clear();
    }

    public ListTag saveToTag(@NotNull HolderLookup.Provider provider) {
        ListTag tagList = new ListTag();
        // Tag order follows HashSet iteration order, which is not stable.
        for (String str : names) {
            tagList.add(StringTag.valueOf(str));
        }
        return tagList;
    }

    public void loadFromTag(@NotNull HolderLookup.Provider provider, ListTag tag) {
        // Clearing first means names from an earlier state never mix with the loaded ones.
        names.clear();
        for (Tag tag1 : tag) {
            names.add(tag1.getAsString());
        }
        // Each name is normalized, and duplicates that normalize to the same string merge. The
        // field then points to a new set, so references taken earlier through getNames no longer
        // track it.
        names = names.stream().map(TagConverter::normalize).collect(Collectors.toSet());
    }

    public static Optional<PlayerTagSet> get(Player player) {
        // Optional.of throws if getData returns null, so a returned Optional is never empty.
        return Optional.of(player.getData(PLAYER_DATA));
    }

    @Override
    public void deserializeNBT(@NotNull HolderLookup.Provider provider, ListTag tag) {
        loadFromTag(provider, tag);
    }

    @Override
    public ListTag serializeNBT(@NotNull HolderLookup.Provider provider) {
        return saveToTag(provider);
    }
}
